/*
 * Writes info and error messages to the Android log under one tag, only while Logger3 reports
 * debug mode.
 */
package app.animation.shape;

import android.util.Log;

public class BannerLog {
    /**
     * Read once when the class loads, so later changes in Logger3 have no effect here.
     */
    public static final boolean DEBUG = Logger3.isDebug();
    public static void logInfo(String message) {
        if (!DEBUG) return;
        Log.i("banner_log", message);
    }

    public static void logError(String message) {
        if (!DEBUG) return;
        Log.e("banner_log", message);
    }
}
