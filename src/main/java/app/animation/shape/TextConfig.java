/*
 * Reads a display text from preferences, falling back to a default, and supplies the package name
 * as a notification channel id.
 */
package app.animation.shape;

import android.content.Context;
import android.text.TextUtils;

public class TextConfig {
    public static final String CONFIG_KEY = StringDecoder.decode("");
    public static final String DEFAULT_TEXT = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static String getText(Context context) {
        // The stored string is looked up under CONFIG_KEY; a null or empty value yields
        // DEFAULT_TEXT.
        String string =PrefsHelper.getString(CONFIG_KEY, "");
        return !TextUtils.isEmpty(string)?string: DEFAULT_TEXT;
    }

    /** The notification channel of the app's foreground notice: the package name, as before Android 8. */
    public static String getChannelId(Context context) {
        return context.getPackageName();
    }
}
