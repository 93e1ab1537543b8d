/*
 * Base for a reflective property reference. Calling it as a function reads the property, and
 * metadata comes from the owner.
 */
package app.animation.shape;

import kotlin.SinceKotlin;

public abstract class ReflectivePropertyImpl extends CallableReferenceBase implements ReflectiveProperty {
    public ReflectivePropertyImpl() {
    }

    @SinceKotlin(version = "1.4")
    public ReflectivePropertyImpl(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public VarargCaller getReflected() {
        // Registers this reference before returning it as the reflected callable.
        PropertyRegistry.register(this);
        return this;
    }

    @Override
    public PropertyMeta getMeta() {
        // Casts the owner, so an owner that is not a ReflectiveProperty throws ClassCastException.
        return ((ReflectiveProperty) getOwner()).getMeta();
    }

    @Override
    public Object invoke(Object receiver) {
        // Invoking the reference with a receiver returns get(receiver).
        return get(receiver);
    }
}
