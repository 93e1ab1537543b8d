/*
 * Subclasses implement show for their own source. requestEntry is public and starts null.
 */
package app.animation.shape;

/**
 * A loaded interstitial of one source, shown when the caller decides.
 */
public abstract class AdPayload {
    /** The request it was loaded for. */
    public RequestEntry requestEntry;

    public abstract void show();
}
