package app.animation.shape;

import com.google.gson.Gson;

public class JsonUtils {

    public static <T> T fromJson2(String s, Class<T> clazz) {
        try {
            Gson gson = new Gson();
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
        return gson.toJson(object);
    }
}
