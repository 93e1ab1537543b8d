// Stand-in for the CSJ ad SDK's com.bytedance.sdk.openadsdk.TTRewardVideoAd: shown, a placeholder covers the activity and its (empty) video counts as watched, so the reward arrives; a tap reports the click and closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import adstandin.PlaceholderAd;

public final class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        PlaceholderAd.showOver(activity, () -> {
            listener.onAdShow();
            listener.onVideoComplete();
            // Every show here grants the reward, with amount 1 and an empty name; the real SDK
            // grants it only once the video is watched enough.
            listener.onRewardVerify(true, 1, "", 0, "");
            listener.onRewardArrived(true, 0, new Bundle());
        }, () -> listener.onAdVideoBarClick(), () -> listener.onAdClose());
    }

    public interface RewardAdInteractionListener {
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();

        void onVideoError();

        void onVideoComplete();

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();
    }
}
