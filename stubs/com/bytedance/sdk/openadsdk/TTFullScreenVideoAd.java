// Stand-in for the CSJ ad SDK's com.bytedance.sdk.openadsdk.TTFullScreenVideoAd: shown, a placeholder covers the activity; a tap reports the click and closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adstandin.PlaceholderAd;

public final class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        // onSkippedVideo is never called here, while the real ad reports it when the user skips
        // the video.
        PlaceholderAd.showOver(activity, () -> {
            listener.onAdShow();
            listener.onVideoComplete();
        }, () -> listener.onAdVideoBarClick(), () -> listener.onAdClose());
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
