/*
 * Wraps a loaded splash ad together with its listener, placement id and position. show reports an
 * error to the listener and returns when the ad or the container is missing. Otherwise it shows
 * the ad into the container. It then bumps two counters for this placement and position: one
 * through AdUtils and one in AdCounter under a daily-prefixed key.
 */
package app.animation.shape;

import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 功能：开屏广告展示实现
 */
public final class SplashAdShower extends AdResponse {
    public SplashAD splashAd;

    public AdPresenter.AdListener listener;

    public String placementId;
    public int position;

    public SplashAdShower(@Nullable SplashAD splashAD, @Nullable AdPresenter.AdListener listener, @NotNull String placementId, int position) {
        Checks.checkNotNullParameter(placementId, StringResolver.resolve(""));
        this.splashAd = splashAD;
        this.listener = listener;
        this.placementId = placementId;
        this.position = position;
    }

    @Override
    public void show(@Nullable ViewGroup adContainer) {
        // If the listener is null on this path, the result is a NullPointerException instead of an
        // error callback, so a listener must be supplied whenever the ad or the container may be
        // null.
        if (splashAd == null || adContainer == null) {
            {
                AdPresenter.AdListener listener = this.listener;
                if (listener == null) {
                    Checks.throwNpe();
                    throw null;
                } else {
                    if (listener == null) {
                        Checks.throwNpe();
                        throw null;
                    } else {
                        listener.onError(StringResolver.resolve(""));
                        return;
                    }
                }
            }
        }

        if (splashAd == null) {
            Checks.throwNpe();
            throw null;
        } else {
            splashAd.showAd(adContainer);
        }

        // The counters are updated only after showAd returns, so the early-error path counts
        // nothing.
        AdUtils.incrementCounter(placementId, position);
        String psKey = AdUtils.dailyPrefix + StringResolver.resolve("") + placementId + StringResolver.resolve("") + position;
        // Read-modify-write of the stored count: a key with no value reads as 0 and becomes 1, and
        // a stored 2 becomes 3.
        int counter = AdCounter.getInt(psKey, 0);
        AdCounter.putInt(psKey, counter + 1);
    }
}
