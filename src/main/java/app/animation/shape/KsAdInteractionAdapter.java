/*
 * Forwards Kuaishou interstitial ad events to an AdAdapter.AdEventListener: clicks, shows and page
 * dismissal go through, and the other events are ignored.
 */
package app.animation.shape;

import com.kwad.sdk.api.KsInterstitialAd;

public final class KsAdInteractionAdapter implements KsInterstitialAd.AdInteractionListener {
    public final AdAdapter.AdEventListener callback;

    public KsAdInteractionAdapter(AdAdapter.AdEventListener callback) {
        this.callback = callback;
    }

    @Override
    public void onAdClicked() {
        callback.onAdClicked();
    }

    @Override
    public void onAdShow() {
        callback.onShow();
    }

    @Override
    public void onSkippedAd() {

    }

    /**
     * Closing is reported to the callback when the ad page is dismissed, not from this class's
     * onAdClosed.
     */
    @Override
    public void onPageDismiss() {
        callback.onAdClosed();
    }

    @Override
    public void onVideoPlayError(int i, int i1) {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onVideoPlayEnd() {

    }
}
