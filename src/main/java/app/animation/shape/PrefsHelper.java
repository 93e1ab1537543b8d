/*
 * Reads and writes SharedPreferences in two ways: static methods on one shared file opened by
 * init, and instance methods on any named file. The static calls need init(Context) first. Until
 * then prefs is null, so each call lands in its catch: the getters return their fallback and the
 * setters only print a stack trace. PrefsStore2 and PrefsUtil add more writers on the same static
 * file.
 */
package app.animation.shape;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helper class for reading from and writing to SharedPreferences.
 */
public class PrefsHelper {

    /**
     * Null until init runs; every static method of this class and its subclasses goes through this
     * field.
     */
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
            // Any failure, such as a missing init or a non-string value under the key, returns the
            // empty string, not defValue.
            return "";
        }
    }

    public static long getLong(String key, long defValue) {
        try {
            return prefs.getLong(key, defValue);
        } catch (Exception e) {
            // Likewise falls back to 0 rather than defValue.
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
        // Reached only after a failure, and here the fallback is defValue.
        return defValue;
    }

    public static void putBoolean(String key, boolean value) {
        try {
            prefs.edit().putBoolean(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The shared instance for the named-file methods below; it holds no state.
     */
    public static final PrefsHelper instance = new PrefsHelper();

    public static PrefsHelper getInstance() {
        return instance;
    }

    // The instance form (also what PreferenceStore.getInstance() hands out) reads and writes a named
    // preferences file, choosing the typed call by the value or default it is given.
    @SuppressWarnings("unchecked")
    public <T> T get(Context context, String name, String key, T defValue) {
        // Each call opens the named file, so one instance serves any number of files.
        SharedPreferences file = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        Object value;
        try {
            if (defValue instanceof Boolean) {
                value = file.getBoolean(key, (Boolean) defValue);
            } else if (defValue instanceof Integer) {
                value = file.getInt(key, (Integer) defValue);
            } else if (defValue instanceof Long) {
                value = file.getLong(key, (Long) defValue);
            } else {
                // Any other default type, and a null default, read through getString; a Float
                // default of 1.5f is passed as "1.5".
                value = file.getString(key, defValue == null ? null : defValue.toString());
            }
        } catch (Exception e) {
            // like the static getters: a value stored under the key with another type reads as the default
            return defValue;
        }
        return (T) value;
    }

    public void put(Context context, String name, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Types other than Boolean, Integer and Long are saved as their toString text, so 1.5f
            // is stored as the string "1.5".
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this sees the new value.
        editor.apply();
    }

    public void save(Context context, String name, String key, String value) {
        put(context, name, key, value);
    }

    public Integer getInt(Context context, String name, String key, Integer defValue) {
        return get(context, name, key, defValue);
    }

    public void putInt(Context context, String name, String key, int value) {
        put(context, name, key, value);
    }

    public boolean getBoolean(Context context, String name, String key, boolean defValue) {
        return get(context, name, key, defValue);
    }

    public void putBoolean(Context context, String name, String key, boolean value) {
        put(context, name, key, value);
    }
}
