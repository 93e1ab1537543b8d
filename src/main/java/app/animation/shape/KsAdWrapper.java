/*
 * Holds a loaded KS interstitial. show opens it over ActivityTracker's current activity with a
 * default video play config.
 */
package app.animation.shape;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

/**
 * A loaded KS interstitial, shown over the current activity.
 */
public final class KsAdWrapper extends AdPayload {
    public final KsInterstitialAd ad;

    public KsAdWrapper(KsInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void show() {
        ad.showInterstitialAd(ActivityTracker.getCurrentActivity(), new KsVideoPlayConfig.Builder().build());
    }
}
