/*
 * Adds a text-only writer on PrefsHelper's shared static file.
 */
package app.animation.shape;

/** PrefsHelper's preferences under the name the SDK start-up code uses: init(Context) and put. */
public final class PrefsStore2 extends PrefsHelper {

    public static void put(String key, Object value) {
        try {
            // String.valueOf stores 5 as "5" and null as "null", so values come back only through
            // getString.
            prefs.edit().putString(key, String.valueOf(value)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
