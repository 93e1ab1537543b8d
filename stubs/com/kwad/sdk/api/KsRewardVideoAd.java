// Stand-in for the KS ad SDK's com.kwad.sdk.api.KsRewardVideoAd: shown, a placeholder covers the activity and its (empty) video counts as watched, so the reward is verified; a tap reports the click and closes it.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

import adstandin.PlaceholderAd;

public final class KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        PlaceholderAd.showOver(activity, () -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            // Every show here verifies the reward, while the real SDK does so only once the video
            // is watched enough.
            listener.onRewardVerify();
        }, listener::onAdClicked, listener::onPageDismiss);
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        void onExtraRewardVerify(int extraRewardType);

        void onRewardVerify(Map<String, Object> map);
    }
}
