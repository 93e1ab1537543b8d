/*
 * Static wrapper over one private SharedPreferences file, ad_counter. Every call looks the file up
 * through the static context, so context must be set first or prefs() throws a
 * NullPointerException. Writes use apply, which updates memory at once and writes to disk in the
 * background. Reads return the given default for a missing key.
 */
package app.animation.shape;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad frequency counters (shows per position, per day, flags), kept in their own preferences file.
 * AppHolder.init hands it the app context.
 */
public final class AdCounter {
    public static Context context;
    public static final String prefsName = "ad_counter";

    private AdCounter() {
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }
}
