/*
 * Holds public state, bytes and position for subclasses; each subclass supplies reset(), which may
 * throw any checked exception.
 */
package app.animation.shape;

/** An audio buffer's state: a state code, the buffered bytes and the read position; reset() clears them. */
public abstract class AudioStateBase {
    public int state;
    public byte[] buffer;
    public int position;

    public abstract void reset() throws Exception;
}
