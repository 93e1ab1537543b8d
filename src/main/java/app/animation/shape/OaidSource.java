/*
 * Answers OAID questions from DeviceInfo's stored state. Neither method reads its AdRequest
 * argument.
 */
package app.animation.shape;

import android.text.TextUtils;

/** The device's OAID as the ad downloads ask for it (OaidRequester): the one the start stored (DeviceInfo). */
public class OaidSource {

    // Whether the device gave an OAID at start.
    public static boolean isSupported(AdRequest request) {
        return DeviceInfo.hasConsent();
    }

    // Reads the stored OAID again and answers whether there is one.
    public static void request(AdRequest request, ResultCallback callback) {
        // Refreshes first, so a null or empty stored OAID then reports false.
        DeviceInfo.refresh();
        callback.onResult(!TextUtils.isEmpty(DeviceInfo.getOaid()));
    }
}
