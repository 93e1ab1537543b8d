package app.animation.shape;

/**
 * Receives a native ad load: the loaded ad, the error text, or a click on the ad.
 */
public interface NativeAdCallback {
    void onAdLoaded(NativeViewProvider provider);

    void onError(String error);

    void onAdClicked();
}
