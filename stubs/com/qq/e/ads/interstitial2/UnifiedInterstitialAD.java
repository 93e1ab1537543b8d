// Stand-in for the GDT ad SDK's com.qq.e.ads.interstitial2.UnifiedInterstitialAD: loading answers with a placeholder; shown, it covers the activity, and a tap reports the click and closes it.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;

import adstandin.PlaceholderAd;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** The placeholder has no video, so no media event ever reaches the listener. */
    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        // Loading never fails here, so onNoAD and onRenderFail are never called.
        PlaceholderAd.post(() -> {
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void show() {
        PlaceholderAd.showOver(activity, () -> {
            listener.onADOpened();
            listener.onADExposure();
        }, listener::onADClicked, listener::onADClosed);
    }
}
