/*
 * Static logging helpers that all write under the tag AdLogger, prefixed with the calling thread's
 * name, and only while AppLogger.enabled is true; debugEnabled plays no part here. The aliases
 * pick the level: log, debug, logFormat and logSafely write debug; i, info and logInfo write info;
 * logWarning writes warning; e, error and logError write error.
 */
package app.animation.shape;

import android.util.Log;

public final class AdLogger {

    public static final String TAG = "AdLogger";

    // Debug-build switch that callers test before debug-only ad logs.
    public static boolean debugEnabled = false;

    public static String formatMessage(String message) {
        // Example: "loaded" on the main thread becomes "[main] loaded". A null message becomes
        // "null" through String.valueOf.
        return "[" + Thread.currentThread().getName() + "] " + message;
    }

    public static void log(Object message) {
        d(message);
    }

    public static void debug(Object message) {
        d(message);
    }

    public static void i(Object message) {
        if (AppLogger.enabled) Log.i(TAG, formatMessage(String.valueOf(message)));
    }

    public static void info(Object message) {
        i(message);
    }

    public static void logInfo(Object message) {
        i(message);
    }

    public static void logWarning(Object message) {
        if (AppLogger.enabled) Log.w(TAG, formatMessage(String.valueOf(message)));
    }

    public static void e(Object message) {
        if (AppLogger.enabled) Log.e(TAG, formatMessage(String.valueOf(message)));
    }

    public static void error(Object message) {
        e(message);
    }

    public static void logError(Object message) {
        e(message);
    }

    public static void logFormat(String format, Object... args) {
        // Formatting runs before the enabled check, so args must match the format even when
        // logging is off.
        d(String.format(format, args));
    }

    // Logging must not break the ad flow that calls it.
    public static void logSafely(Object message) {
        try {
            d(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void d(Object message) {
        if (AppLogger.enabled) Log.d(TAG, formatMessage(String.valueOf(message)));
    }
}
