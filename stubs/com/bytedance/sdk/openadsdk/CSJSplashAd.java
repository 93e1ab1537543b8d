// Stand-in for the CSJ ad SDK's com.bytedance.sdk.openadsdk.CSJSplashAd: a placeholder splash; shown in a container it reports the show, a tap reports the click and then the close.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import adstandin.PlaceholderAd;

public final class CSJSplashAd {
    private SplashAdListener listener;

    CSJSplashAd() {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager();
    }

    /**
     * The placeholder stays until it is tapped; nothing ends it the way the SDK's splash countdown
     * does.
     */
    public void showSplashView(ViewGroup container) {
        PlaceholderAd.showIn(container,
                () -> listener.onSplashAdShow(this),
                () -> listener.onSplashAdClick(this),
                () -> listener.onSplashAdClose(this, 1));
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
