package app.animation.shape;

import org.json.JSONObject;

/** Helpers for the downloaded-APK models. */
public class ApkInstaller {
    // The long under key, parsed from a string if stored as one; 0 when absent or not a number.
    public static long getLong(JSONObject object, String key) {
        return object.optLong(key, 0L);
    }
}
