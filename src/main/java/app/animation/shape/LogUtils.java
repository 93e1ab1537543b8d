/*
 * Debug logger under the "LogUtils" tag, gated on AppLogger.enabled.
 */
package app.animation.shape;

import android.util.Log;

public final class LogUtils {

    public static final String TAG = "LogUtils";

    public static void d(Object message) {
        if (AppLogger.enabled) Log.d(TAG, String.valueOf(message));
    }
}
