/*
 * Error-level logging gated by AppLogger.enabled, so nothing is written while it is false;
 * messages go through String.valueOf, so a null prints as "null".
 */
package app.animation.shape;

import android.util.Log;

public final class ErrorLogger {

    public static final String TAG = "ErrorLogger";

    public static void log(String tag, Object message) {
        if (AppLogger.enabled) Log.e(tag, String.valueOf(message));
    }

    public static void log(Throwable error) {
        logError(error);
    }

    public static void logError(Throwable error) {
        if (AppLogger.enabled) Log.e(TAG, String.valueOf(error), error);
    }
}
