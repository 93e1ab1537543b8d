package app.animation.shape;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A helper class for accessing shared preferences with an encoder for the preference name and keys.
 */
public class PreferenceChecker {
    public SharedPreferences preferences;
    public PrefNameEncoder encoder;

    public PreferenceChecker(Context context, String name, PrefNameEncoder encoder) {
        this.encoder = encoder;
        this.preferences = context.getSharedPreferences(encoder.encodePrefName(name), 0);
    }

    public boolean hasKey(String name) {
        try {
            return preferences.contains(encoder.encodeKey(name));
        } catch (Exception e) {
            return false;
        }
    }
}
