// Stand-in for the KS ad SDK's com.kwad.sdk.api.KsInterstitialAd: shown, a placeholder covers the activity; a tap reports the click and closes it.
package com.kwad.sdk.api;

import android.app.Activity;

import adstandin.PlaceholderAd;

public final class KsInterstitialAd {
    private AdInteractionListener listener;

    KsInterstitialAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        // The config is ignored here, and onSkippedAd and the video callbacks are never called.
        PlaceholderAd.showOver(activity, listener::onAdShow, listener::onAdClicked, () -> {
            listener.onPageDismiss();
            listener.onAdClosed();
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onSkippedAd();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onAdClosed();

        void onVideoPlayStart();

        void onVideoPlayEnd();
    }
}
