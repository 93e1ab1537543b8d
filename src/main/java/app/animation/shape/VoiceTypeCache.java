/*
 * Keeps a list of voice type items as a JSON array string under one key of a PrefsStore, and
 * counts matching files in the saved voice directory. Each method gets the application context
 * from AppHolder and opens the same store and key, so reads and writes share one stored string.
 * Items are written with JsonUtils.toJson2 and read back element by element with
 * JsonUtils.fromJson2, then matched by getId. saveVoiceTypes appends, updateVoiceType appends or
 * removes one item, and the other methods only read.
 */
package app.animation.shape;

import android.content.Context;
import android.text.TextUtils;

import com.mk.uu.voice.bean.VoiceTypeDetailItemBean;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class VoiceTypeCache {

    /**
     * Store name and entry key, both resolved once through StringLookup at class load.
     */
    public static final String voiceTypeCacheKey = StringLookup.lookup("");
    public static final String voiceTypeListKey = StringLookup.lookup("");

    /**
     * Returns the number of stored array elements; an empty value, invalid JSON or any other
     * exception gives 0.
     */
    public static int getVoiceTypeCount() {
        Context context = AppHolder.getInstance().getContext();
        try {
            PrefsStore store = PrefsStore.getInstance(voiceTypeCacheKey, context);
            String voiceTypeJson = store.getString(voiceTypeListKey);
            if (TextUtils.isEmpty(voiceTypeJson)) {
                return 0;
            }
            JSONArray jsonArray = new JSONArray(voiceTypeJson);
            return jsonArray.length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getCachedFileCount() {
        // listFiles returns null when the path is not a readable directory; both null and an empty
        // listing lead to 0.
        File[] files = new File(FilePathUtils.getSavedVoiceDirPath()).listFiles();
        if (files == null || files.length == 0) {
            return 0;
        }
        int count = 0;
        for (File file : files) {
            // Matches against the whole absolute path, so the directory part can match as well as
            // the file name.
            if (file.getAbsolutePath().contains(StringLookup.lookup(""))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the raw stored string without parsing or checking it.
     */
    public static String getVoiceTypeJson() {
        Context context = AppHolder.getInstance().getContext();
        PrefsStore store = PrefsStore.getInstance(voiceTypeCacheKey, context);
        return store.getString(voiceTypeListKey);
    }

    /**
     * Scans the elements in order and returns true at the first item whose id equals voiceTypeId;
     * empty storage or invalid JSON gives false.
     */
    public static boolean containsVoiceType(int key, int voiceTypeId) {
        Context context = AppHolder.getInstance().getContext();
        PrefsStore store = PrefsStore.getInstance(voiceTypeCacheKey, context);
        String voiceTypeJson = store.getString(voiceTypeListKey);
        if (TextUtils.isEmpty(voiceTypeJson)) {
            return false;
        }
        try {
            JSONArray jsonArray = new JSONArray(voiceTypeJson);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                String jsonObject = jsonArray.getString(i);
                VoiceTypeDetailItemBean item = JsonUtils.fromJson2(jsonObject, VoiceTypeDetailItemBean.class);
                if (item != null && item.getId() == voiceTypeId) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void saveVoiceTypes(int key, List<VoiceTypeDetailItemBean> voiceTypes) {
        Context context = AppHolder.getInstance().getContext();
        PrefsStore store = PrefsStore.getInstance(voiceTypeCacheKey, context);
        String voiceTypeJson = store.getString(voiceTypeListKey);

        // If the stored text is not valid JSON, the error is logged and the empty array is kept,
        // so the write below replaces the old list with only the new items.
        JSONArray jsonArray = new JSONArray();
        if (TextUtils.isEmpty(voiceTypeJson)) {
            jsonArray = new JSONArray();
        } else {
            try {
                jsonArray = new JSONArray(voiceTypeJson);
            } catch (JSONException e) {
                Logger4.error(StringLookup.lookup("") + e.getMessage());
                e.printStackTrace();
            }
        }

        // Items are appended with no id check, so saving an item that is already stored keeps two
        // copies; null entries are skipped.
        for (VoiceTypeDetailItemBean item : voiceTypes) {
            if (item == null) {
                continue;
            }
            jsonArray.put(JsonUtils.toJson2(item));
        }

        String updatedJson = jsonArray.toString();
        // The whole array is serialized and written back in one putString2 call.
        PrefsStore.getInstance(voiceTypeCacheKey, context).putString2(voiceTypeListKey, updatedJson);
    }

    /**
     * With isAppend true the item is added at the end; with false the first stored element with
     * the same id is removed and the rest are kept.
     */
    public static void updateVoiceType(int key, VoiceTypeDetailItemBean item, boolean isAppend) {
        Context context = AppHolder.getInstance().getContext();
        PrefsStore store = PrefsStore.getInstance(voiceTypeCacheKey, context);
        String voiceTypeJson = store.getString(voiceTypeListKey);

        JSONArray jsonArray = new JSONArray();
        // With nothing stored, a removal writes an empty array and an append writes a one-element
        // array.
        if (TextUtils.isEmpty(voiceTypeJson)) {
            jsonArray = new JSONArray();
            if (isAppend) {
                jsonArray.put(JsonUtils.toJson2(item));
            }
        } else {
            try {
                jsonArray = new JSONArray(voiceTypeJson);
                if (!isAppend) {
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        String jsonObject = jsonArray.getString(i);
                        Logger4.debug(StringLookup.lookup("") + jsonObject);
                        VoiceTypeDetailItemBean existingItem = JsonUtils.fromJson2(jsonObject, VoiceTypeDetailItemBean.class);
                        if (existingItem != null && existingItem.getId() == item.getId()) {
                            // Only the first match is removed, and the break also stops the loop
                            // before the later indices shift.
                            jsonArray.remove(i);
                            break;
                        }
                    }
                } else {
                    jsonArray.put(JsonUtils.toJson2(item));
                }
            } catch (JSONException e) {
                // After a parse failure the array is still empty, so the write below replaces the
                // stored list with an empty one.
                AnalyticsLogger.logException(e);
                e.printStackTrace();
            }
        }

        String updatedJson = jsonArray.toString();
        PrefsStore.getInstance(voiceTypeCacheKey, context).putString2(voiceTypeListKey, updatedJson);
    }
}
