package app.animation.shape;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helper class for reading from and writing to SharedPreferences.
 */
public class PrefsHelper {

    public static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences(
                StringDecoder.decode(""),
                0);
    }

    public static String getString(String key, String defValue) {
        try {
            return prefs.getString(key, defValue);
        } catch (Exception e) {
            return "";
        }
    }

    public static long getLong(String key, long defValue) {
        try {
            return prefs.getLong(key, defValue);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void putLong(String key, long value) {
        try {
            prefs.edit().putLong(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getBoolean(String key, boolean defValue) {
        try {
            return prefs.getBoolean(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public static void putBoolean(String key, boolean value) {
        try {
            prefs.edit().putBoolean(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final PrefsHelper instance = new PrefsHelper();

    public static PrefsHelper getInstance() {
        return instance;
    }

    // The instance form reads and writes the named preferences file.
    public Integer getInt(Context context, String name, String key, Integer defValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public void putInt(Context context, String name, String key, int value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
