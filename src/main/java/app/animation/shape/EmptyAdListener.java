/*
 * A splash ad listener whose five callbacks all do nothing, for places where a listener is
 * required.
 */
package app.animation.shape;

/**
 * A splash listener that ignores every event, for loads nobody listens to.
 */
public final class EmptyAdListener implements SplashAd.AdListener {
    @Override
    public void onAdReady() {
    }

    @Override
    public void onAdLoaded(AdResponse response) {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onError(String reason) {
    }
}
