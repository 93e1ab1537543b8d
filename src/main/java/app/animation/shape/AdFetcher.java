/*
 * fetch answers at once: the callback gets a new AdBannerView, built with false and the callback
 * itself, before fetch returns.
 */
package app.animation.shape;

import android.content.Context;

/**
 * The native chain's last resort (NativeAdController, once no ad unit of the slot gave an ad and the ad config's
 * bottom native ad is on): the config's bottom image, shown as an AdBannerView, reported through the callback.
 */
public final class AdFetcher {

    public AdFetcher(Context context, AdRecord record) {
    }

    public void fetch(Session session, AdRequestParams params, BaseAdLoader.LoadCallback callback) {
        callback.onAdLoaded(new AdBannerView(false, callback));
    }
}
