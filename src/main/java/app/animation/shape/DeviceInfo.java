package app.animation.shape;

import android.provider.Settings;
import android.text.TextUtils;

/**
 * Which system the phone runs, read from its system properties (RomDetector); and the device's ids: the
 * advertising id (OAID) that OaidUtils stored, and the device id (the OAID, else the Android id).
 */
public class DeviceInfo {

    public static String oaid;
    public static String deviceId;

    // True once an OAID is stored: the ids were collected on an earlier start and need not be asked for again.
    public static boolean hasConsent() {
        return !TextUtils.isEmpty(getOaid());
    }

    public static String getOaid() {
        if (oaid == null) refresh();
        return oaid;
    }

    public static String getDeviceId() {
        if (deviceId == null) refresh();
        return deviceId;
    }

    // Reads the ids again after OaidUtils stored a new OAID (under the key it writes).
    public static void refresh() {
        oaid = PrefsHelper.getString(StringDecoder.decode(""), "");
        deviceId = !TextUtils.isEmpty(oaid) ? oaid
                : Settings.Secure.getString(AppHolder.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(RomDetector.readSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isEmui() {
        return !TextUtils.isEmpty(RomDetector.readSystemProperty("ro.build.version.emui"));
    }

    public static boolean isHarmonyOs() {
        return !TextUtils.isEmpty(RomDetector.readSystemProperty("hw_sc.build.platform.version"));
    }
}
