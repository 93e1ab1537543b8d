/*
 * Wraps a loaded CSJ splash ad together with its code id and waterfall position. Showing it puts
 * the splash into the container and updates two counters keyed by code id and position: AdUtils'
 * counter and a daily count kept in AdCounter.
 */
package app.animation.shape;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * A rendered CSJ splash ad: shown in the container, it counts the impression of its waterfall position as
 * SplashAdShower does for the GDT splash.
 */
public final class LoadedSplashAd extends AdResponse {
    public final CSJSplashAd ad;
    public final String codeId;
    public final int position;

    public LoadedSplashAd(CSJSplashAd ad, String codeId, int position) {
        this.ad = ad;
        this.codeId = codeId;
        this.position = position;
    }

    @Override
    public void show(ViewGroup container) {
        ad.showSplashView(container);
        AdUtils.incrementCounter(codeId, position);
        String dailyKey = AdUtils.dailyPrefix + StringResolver.resolve("") + codeId + StringResolver.resolve("") + position;
        // Read-then-write increment; a key with no stored count starts from 0, so the first show
        // stores 1.
        AdCounter.putInt(dailyKey, AdCounter.getInt(dailyKey, 0) + 1);
    }
}
