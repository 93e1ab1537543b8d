/*
 * Logs under the "LogHelper" tag only while AppLogger.enabled is set. Null messages print as
 * "null".
 */
package app.animation.shape;

import android.util.Log;

public final class LogHelper {

    public static final String TAG = "LogHelper";

    public static void log(Object message) {
        if (AppLogger.enabled) Log.d(TAG, String.valueOf(message));
    }

    /**
     * Info level, formatted as "event: detail".
     */
    public static void logEvent(String event, Object detail) {
        if (AppLogger.enabled) Log.i(TAG, event + ": " + detail);
    }
}
