/*
 * Starts SDK setup in two stages: initAll first obtains a device identifier, then initAfterConsent
 * loads settings and the blacklist and fetches remote config, reporting success to the caller.
 * Without consent, the second stage waits for the OaidUtils callback and so runs later.
 * initWithResult is a separate path that reinitialises stored preferences and the blacklist before
 * fetching.
 */
package app.animation.shape;

import com.galbenex.utils.OaidUtils;

public class SdkInitializer {
    public static void initAll(BoolResultListener callback) {
        boolean hasConsent = DeviceInfo.hasConsent();
        DebugLog.INSTANCE.i(StringDecoder.decode("") + hasConsent);
        if (hasConsent) {
            DebugLog.INSTANCE.i(StringDecoder.decode("") + DeviceInfo.getOaid() + StringDecoder.decode("") + DeviceInfo.getDeviceId());
            initAfterConsent(callback);
        } else {
            (new OaidUtils((oaid) -> {
                DebugLog.INSTANCE.i(StringDecoder.decode("") + oaid + StringDecoder.decode("") + DeviceInfo.getDeviceId());
                initAfterConsent(callback);
            })).getXd(AppInfo2.getContext());
        }
    }

    public static void initAfterConsent(BoolResultListener callback) {
        AdSettings.beforeInit();
        AppBlacklistFilter.load();
        ConfigManager.getInstance().fetch(new BoolResultListener() {
            @Override
            public void onResult(boolean success) {
                DebugLog.INSTANCE.e(StringDecoder.decode("") + success);
                // A null callback is allowed; the result is then only logged.
                if (callback != null) callback.onResult(success);
            }
        });
        // Called right after fetch returns, not from its callback, so it does not wait for the
        // config result.
        AdSettings.afterInit();
    }

    public static void initWithResult(ResultCallback callback) {
        PrefsStore2.init(AppInfo2.getContext());
        AppBlacklistFilter.reload();
        ConfigManager.getInstance().fetch(callback);
    }
}
