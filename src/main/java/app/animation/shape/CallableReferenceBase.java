/*
 * Stores what a callable reference is bound to and named by, all final and set once by a
 * constructor; subclasses supply getReflected.
 */
package app.animation.shape;

/** A reference to a callable: the bound receiver, the owner class, the name and the JVM signature. */
public abstract class CallableReferenceBase {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public CallableReferenceBase() {
        // The no-argument form leaves receiver, owner, name and signature null and flags 0.
        this(null, null, null, null, 0);
    }

    public CallableReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    public Object getOwner() {
        // Returns the owner class typed as Object, which is null when built with the no-argument
        // constructor.
        return owner;
    }

    /** The callable this reference stands for. */
    public abstract VarargCaller getReflected();
}
