/*
 * Base of one interstitial source. It keeps the context and the ad unit, published as both adUnit
 * and adItem, which always point to the same object. Subclasses report their type and start a load
 * in loadAd. Results, shows, clicks and closes come back through the AdEventListener passed in.
 */
package app.animation.shape;

import android.content.Context;

/**
 * One ad source of the interstitial chain (GDT, CSJ full-screen, KS interstitial, the direct fallback): loads
 * the unit's ad and reports through its AdEventListener.
 */
public abstract class AdAdapter {
    public final Context context;
    public final AdConfigBean.AdUnit adUnit;
    /** The same unit, under the name some adapters use. */
    public final AdConfigBean.AdUnit adItem;

    public AdAdapter(Context context, AdConfigBean.AdUnit adUnit) {
        this.context = context;
        this.adUnit = adUnit;
        this.adItem = adUnit;
    }

    public Context getContext() {
        return context;
    }

    public abstract AdType getAdType();

    public abstract void loadAd(AdContext adContext, AdEventListener listener);

    public interface AdEventListener {
        void onAdLoaded(AdPayload payload);

        void onAdFailedToLoad(AdLoadError error);

        void onShow();

        void onAdClicked();

        void onAdClosed();
    }
}
