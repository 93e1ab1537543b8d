/*
 * Implementations hold an already loaded ad, and show is the caller's only way to display it.
 */
package app.animation.shape;

/**
 * A loaded interstitial ad, shown when the caller decides.
 */
public interface AdInfo {
    void show();
}
