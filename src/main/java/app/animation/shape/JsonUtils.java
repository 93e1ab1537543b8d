/*
 * Gson helpers for converting objects to and from JSON text, plus org.json wrappers. Failures in
 * fromJson2 and parse return null rather than throwing. toJson2 maps null to "", so
 * toJsonObject(null) ends in parse(""), which returns null.
 */
package app.animation.shape;

import com.google.gson.Gson;

public class JsonUtils {

    public static <T> T fromJson2(String s, Class<T> clazz) {
        try {
            Gson gson = new Gson();
            // A new Gson is built per call; malformed text or a type mismatch is printed and
            // turned into null.
            return (T) gson.fromJson(s, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson2(Object object) {
        if (object == null) {
            return "";
        }
        Gson gson = new Gson();
        // Non-null objects are serialized with Gson defaults, so null fields are left out of the
        // text.
        return gson.toJson(object);
    }

    public static org.json.JSONObject toJsonObject(Object object) {
        return parse(toJson2(object));
    }

    /** A JSON object text holding the one key and value. */
    public static String buildJson(String key, String value) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put(key, value);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** The JSON object in the text, or null when it is not one. */
    public static org.json.JSONObject parse(String text) {
        try {
            return new org.json.JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }
}
