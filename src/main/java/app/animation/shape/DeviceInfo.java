package app.animation.shape;

import android.text.TextUtils;

/**
 * Which system the phone runs, read from its system properties (RomDetector).
 */
public class DeviceInfo {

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
