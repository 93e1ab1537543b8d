// Stand-in for the KS ad SDK's com.kwad.sdk.api.KsFullScreenVideoAd: shown, a placeholder covers the activity; a tap reports the click and closes it.
package com.kwad.sdk.api;

import android.app.Activity;

import adstandin.PlaceholderAd;

public final class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        // The config is ignored here, and onSkippedVideo and onVideoPlayError are never called.
        PlaceholderAd.showOver(activity, () -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
        }, listener::onAdClicked, listener::onPageDismiss);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onSkippedVideo();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }
}
