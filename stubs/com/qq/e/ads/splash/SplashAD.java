// Stand-in for the GDT ad SDK's com.qq.e.ads.splash.SplashAD: fetching answers with a placeholder splash; shown in a container it reports the show, a tap reports the click and then the dismissal.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import adstandin.PlaceholderAd;

public class SplashAD {
    /** How long a fetched splash stays valid. */
    private static final long VALID_MILLIS = 30 * 60 * 1000L;

    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        PlaceholderAd.post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS));
    }

    public void showAd(ViewGroup container) {
        // No onADTick is sent here, while the real splash counts down with onADTick and dismisses
        // itself when the countdown ends.
        PlaceholderAd.showIn(container, () -> {
            listener.onADPresent();
            listener.onADExposure();
        }, listener::onADClicked, listener::onADDismissed);
    }
}
