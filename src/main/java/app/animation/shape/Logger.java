/*
 * Logging facade whose output depends on AppLogger.enabled. log, d and debug all end in log(tag,
 * message) at debug level under "Logger", i and info log at info level, and error logs at error
 * level. Null messages print as "null".
 */
package app.animation.shape;

import android.util.Log;

public final class Logger {

    public static final String TAG = "Logger";

    public static void log(Object message) {
        d(message);
    }

    public static void log(String tag, Object message) {
        if (AppLogger.enabled) Log.d(tag, String.valueOf(message));
    }

    public static void d(Object message) {
        log(TAG, message);
    }

    public static void debug(Object message) {
        d(message);
    }

    public static void i(Object message) {
        if (AppLogger.enabled) Log.i(TAG, String.valueOf(message));
    }

    public static void info(Object message) {
        i(message);
    }

    public static void error(Object message) {
        if (AppLogger.enabled) Log.e(TAG, String.valueOf(message));
    }
}
