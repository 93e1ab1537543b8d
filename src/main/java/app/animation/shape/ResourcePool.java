/*
 * A one-method interface, so it can be supplied as a lambda.
 */
package app.animation.shape;

/** Takes back a ReleasableHandle when it closes. */
public interface ResourcePool {

    void release(ReleasableHandle handle);
}
