/*
 * Single-method callback that receives a LoadedAd through onLoaded.
 */
package app.animation.shape;

public interface AdLoadCallback {
    void onLoaded(LoadedAd ad);
}
