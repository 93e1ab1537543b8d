package app.animation.shape;

import com.ss.android.socialbase.downloader.uo.d;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/** The download settings that hold for one ad: the download module's settings with the ad's own config laid over them. */
public class DownloadSettingHelper {

    public static d getSettings(AdRequest request) {
        JSONObject values = new JSONObject();
        copy(DownloadGlobal.getSettings(), values);
        copy(request.getConfigJson(), values);
        return new d(values);
    }

    public static void copy(JSONObject from, JSONObject to) {
        if (from == null) return;
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                to.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
