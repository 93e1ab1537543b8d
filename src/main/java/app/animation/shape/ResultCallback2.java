/*
 * Single-method callback that delivers one boolean outcome.
 */
package app.animation.shape;

public interface ResultCallback2 {
    void onResult(boolean result);
}
