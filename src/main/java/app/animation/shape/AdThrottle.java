/*
 * Rate-limits ad display through one shared static timestamp, lastShownTime, which
 * showIfIntervalPassed and loadAndShow both stamp before asking AdLoader for an ad, and which
 * isWithinInterval reads. Both entry points first consult SplashConfigManager, and loadAndShow
 * also checks counters kept by StatCounter. A loaded AdInfo is shown at once from the AdLoader
 * callback.
 */
package app.animation.shape;

import androidx.annotation.NonNull;

public class AdThrottle {

    /**
     * Starts at 0, so the first check sees decades since the epoch and passes for any realistic
     * interval. One value serves every placement, so an ad on one placement holds back all of
     * them.
     */
    public static long lastShownTime = 0;

    public static boolean showIfIntervalPassed(String placement, long intervalSeconds) {
        if (SplashConfigManager.shouldSkipAd()) return false;
        if (PermissionChecker.checkTertiary()) return false;

        long now = System.currentTimeMillis();
        // Math.abs makes a clock moved backwards count as elapsed time too; with intervalSeconds
        // 20, a show 15000 ms ago gives 15000 < 20000 and is rejected.
        if (Math.abs(lastShownTime - now) < intervalSeconds * 1000L) {
            return false;
        }

        lastShownTime = System.currentTimeMillis();
        // True means an ad was requested, not that one was shown; load errors are ignored.
        showAdNow(placement);
        return true;
    }

    public static void showAdNow(String placement) {
        AdLoader.loadAd(AppHolder.getInstance().context, placement, new AdCallback2() {
            @Override
            public void onLoad(AdInfo adInfo) {
                adInfo.show();
            }

            @Override
            public void onAdClosed() {}

            @Override
            public void onError(String message) {}

            @Override
            public void onClick() {}
        });
    }

    public static boolean showAdWithDefaultInterval(String placement) {
        return showIfIntervalPassed(placement, 20);
    }

    public static boolean isWithinInterval(long intervalSeconds) {
        long now = System.currentTimeMillis();
        long diff = Math.abs(lastShownTime - now);
        Logger4.d(StringLookup.lookup("") + diff / 1000);
        return diff < intervalSeconds * 1000L;
    }

    public static void loadAndShow(String placement, long intervalSeconds, final AdCallback2 callback) {
        if (SplashConfigManager.shouldSkipSplash()) {
            Logger4.i(StringLookup.lookup(""));
            if (callback != null) callback.onError("");
            return;
        }

        // The gates run in this order: splash skip, the interval, a stored counter capped at 20,
        // then another counter checked against getAdRetryCount. Each rejection calls onError and
        // returns without loading.
        if (AdThrottle.isWithinInterval(intervalSeconds)) {
            Logger4.i(StringLookup.lookup("") + intervalSeconds);
            if (callback != null) callback.onError("");
            return;
        }

        int totalLoadAttempts = StatCounter.loadPrefixedCounter(StringLookup.lookup(""));
        Logger4.i(StringLookup.lookup("") + totalLoadAttempts);
        if (totalLoadAttempts > 20) {
            if (callback != null) callback.onError("");
            return;
        }

        int configAttempts = StatCounter.loadPrefixedCounter(StringLookup.lookup(""));
        Logger4.i(StringLookup.lookup("") + configAttempts + StringLookup.lookup("") + SplashConfigManager.getAdRetryCount());

        if (configAttempts > SplashConfigManager.getAdRetryCount()) {
            if (callback != null) callback.onError("");
            return;
        }

        // The timestamp and counter are updated before the load, so a load that later fails still
        // counts and still blocks the next interval.
        AdThrottle.lastShownTime = System.currentTimeMillis();
        StatCounter.incrementAndSave(StringLookup.lookup(""));

        AdLoader.loadAd(AppHolder.getInstance().getContext(), placement, new AdCallback2() {
            @Override
            public void onLoad(@NonNull AdInfo adInfo) {
                if (Logger4.enabled) {
                    ToastHelper.showFallbackToast(StringLookup.lookup(""));
                }
                // The caller's callback never gets onLoad; it hears only onAdClosed and onError.
                adInfo.show();
            }

            @Override
            public void onAdClosed() {
                if (callback != null) callback.onAdClosed();
            }

            @Override
            public void onError(@NonNull String message) {
                if (Logger4.enabled) {
                    ToastHelper.showFallbackToast(StringLookup.lookup("") + message);
                }
                if (callback != null) callback.onError("");
            }

            @Override
            public void onClick() {}
        });
    }
}
