/*
 * Wraps a full-screen video ad so that show() logs the current activity and then displays the ad
 * on that activity, taken from ActivityTracker.
 */
package app.animation.shape;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.jetbrains.annotations.Nullable;

public final class FullScreenAdWrapper extends AdPayload {
    public final TTFullScreenVideoAd ad;

    public FullScreenAdWrapper(@Nullable TTFullScreenVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public void show() {
        AdLogger.logInfo(StringResolver.resolve("") + ActivityTracker.getActivity());
        //noinspection ConstantConditions
        ad.showFullScreenVideoAd(ActivityTracker.getActivity());
    }
}
