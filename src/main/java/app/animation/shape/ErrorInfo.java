/*
 * A reward video of one source; check isReady and isExpired before calling show.
 */
package app.animation.shape;

/**
 * A loaded reward video of one source: shown when the caller decides, while it is ready and not expired.
 */
public interface ErrorInfo {
    void show();

    boolean isReady();

    boolean isExpired();
}
