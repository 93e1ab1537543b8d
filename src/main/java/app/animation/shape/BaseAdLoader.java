/*
 * Each loader keeps the context and the ad unit it was built with; a subclass names its ad type
 * and implements loadAd, reporting back through LoadCallback, whose only default method is
 * onStart.
 */
package app.animation.shape;

import android.content.Context;

/**
 * The base of the native chain's per-network loaders (TencentNativeAdLoader, FeedAdLoader, BannerAd,
 * ConfigFeedAdLoader): one ad unit of the config, loaded into a LoadCallback.
 */
public abstract class BaseAdLoader {
    protected final Context context;
    protected final AdConfigBean.AdUnit adUnit;

    public BaseAdLoader(Context context, AdConfigBean.AdUnit adUnit) {
        this.context = context;
        this.adUnit = adUnit;
    }

    public Context getContext() {
        return context;
    }

    public abstract AdType getAdType();

    /**
     * Results come back through callback rather than a return value: a loaded ad arrives as a
     * ShapeHolder in onAdLoaded, a failure as an AdLoadError in onAdError.
     */
    public abstract void loadAd(AdContext adContext, AdRequestParams params, LoadCallback callback);

    /** What a loader reports back to NativeAdController. */
    public interface LoadCallback {
        /** The loader has sent its request; NativeAdController has nothing to do then. */
        default void onStart() {
        }

        void onAdLoaded(ShapeHolder holder);

        void onAdError(AdLoadError error);

        void onAdClose();

        void onShow();

        void onAdClicked();
    }
}
