/*
 * Logging facade with many aliases and three public switch fields. Output is controlled by
 * AppLogger.enabled, and none of the three fields here is read inside this class. Every
 * debug-level method, with or without a tag, ends in d(tag, message); the methods without a tag
 * use "Logger4". i, info and logInfo log at info level under "Logger4", w logs a warning under a
 * given tag, and e and both error overloads end in error(tag, message) at error level.
 */
package app.animation.shape;

import android.util.Log;

public final class Logger4 {

    public static final String TAG = "Logger4";

    // Debug-build switches that callers test before debug-only work (extra logs, toasts, a debug HTTP setup).
    public static boolean isDebug = false;
    public static boolean enabled = false;
    public static boolean debugEnabled = false;

    public static void log(Object message) {
        d(TAG, message);
    }

    public static void log(String tag, Object message) {
        d(tag, message);
    }

    public static void d(Object message) {
        d(TAG, message);
    }

    public static void d(String tag, Object message) {
        if (AppLogger.enabled) Log.d(tag, String.valueOf(message));
    }

    public static void debug(Object message) {
        d(TAG, message);
    }

    public static void debug(String tag, Object message) {
        d(tag, message);
    }

    public static void logDebug(Object message) {
        d(TAG, message);
    }

    public static void logTagged(String tag, Object message) {
        d(tag, message);
    }

    public static void print(Object message) {
        d(TAG, message);
    }

    public static void i(Object message) {
        if (AppLogger.enabled) Log.i(TAG, String.valueOf(message));
    }

    public static void info(Object message) {
        i(message);
    }

    public static void logInfo(Object message) {
        i(message);
    }

    public static void w(String tag, Object message) {
        if (AppLogger.enabled) Log.w(tag, String.valueOf(message));
    }

    public static void e(Object message) {
        error(TAG, message);
    }

    public static void error(Object message) {
        error(TAG, message);
    }

    public static void error(String tag, Object message) {
        if (AppLogger.enabled) Log.e(tag, String.valueOf(message));
    }
}
