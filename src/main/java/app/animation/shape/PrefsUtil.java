/*
 * Adds string writers and an alias reader on PrefsHelper's shared static file.
 */
package app.animation.shape;

/** PrefsHelper's preferences under the name the pay code uses, with the string forms it calls. */
public final class PrefsUtil extends PrefsHelper {

    public static void putString(String key, String value) {
        try {
            prefs.edit().putString(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static String get(String key, String defValue) {
        // Keeps getString's fallback: the empty string on any failure, even when defValue differs.
        return getString(key, defValue);
    }
}
