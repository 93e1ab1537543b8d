/*
 * Decides whether the background-switch feature applies to a request; every check must pass:
 * supported device, Android below Q, a retry policy with d() true, setting value 1, and
 * request.w().
 */
package app.animation.shape;

import android.os.Build;

import androidx.annotation.NonNull;

public class BackgroundSwitchChecker {
    public static boolean isBackgroundSwitchEnabled(@NonNull AdRequest request) {
        return DeviceUtils2.isSupportedDevice() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            DownloadGlobal.getRetryPolicy() != null && DownloadGlobal.getRetryPolicy().d() &&
            DownloadSettingHelper.getSettings(request).hc("invoke_app_form_background_switch") == 1 && request.w();
    }

}
