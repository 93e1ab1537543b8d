/*
 * Shows short messages either as a system Toast or by sending codes and the text through
 * NativeLog. init picks the route once from device checks and keeps it in static fields. Both show
 * methods share that route and differ only in the NativeLog calls.
 */
package app.animation.shape;

import android.text.TextUtils;
import android.widget.Toast;

public class ToastHelper {
    /**
     * Set by init so the device checks run only once; useToast stays false unless a listed device
     * matches.
     */
    public static boolean initialized;
    public static boolean useToast;

    /**
     * 普通提示
     */
    public static void showToast(String text) {
        // Null or empty text returns before init, so nothing is sent.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        init();
        if (useToast) {
            Toast.makeText(AppHolder.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            // Sent in order 16, then 17 with zeros, then the text; showFallbackToast sends 18 in
            // place of 16.
            NativeLog.send(16);
            NativeLog.send(17, 0, 0);
            NativeLog.sendText(text);
        }
    }

    public static void showFallbackToast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        init();
        if (useToast) {
            Toast.makeText(AppHolder.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            NativeLog.send(18);
            NativeLog.send(17, 0, 0);
            NativeLog.sendFallbackText(text);
        }
    }

    public static void init() {
        if (initialized) {
            return;
        }

        // 这些设备改用系统 Toast
        if ((DeviceInfo.isHarmonyOs() && DeviceUtils2.getSdkVersion() >= 31) ||
                DeviceInfo.isMiui() ||
                DeviceInfo.isEmui()) {
            useToast = true;
        }
        initialized = true;
    }
}
