/*
 * Stores AdInfo2 download records in the native-models table of the download database, keyed by
 * campaign id. db lazily creates the shared DbHelper in DownloadGlobal. loadAll reads every row
 * into a map, save upserts one row, and delete removes a batch of ids.
 */
package app.animation.shape;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps the downloaded ad apps (AdInfo2) in the download database (DbHelper), by campaign id. */
public class NativeModelStore {
    public static final NativeModelStore INSTANCE = new NativeModelStore();

    public static NativeModelStore getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that concurrent first calls through this store create only one DbHelper.
     */
    public synchronized DbHelper db() {
        if (DownloadGlobal.getDbHelper() == null) {
            DownloadGlobal.setDbHelper(new DbHelper(DownloadGlobal.getContext()));
        }
        return DownloadGlobal.getDbHelper();
    }

    public Map<Long, AdInfo2> loadAll() {
        Map<Long, AdInfo2> models = new HashMap<>();
        // try-with-resources closes the cursor even when a column read throws.
        try (Cursor cursor = db().getReadableDatabase().query(DbHelper.TABLE_NATIVE_MODELS,
                new String[]{"campaign_id", "download_id", "ad_name", "package_name", "channel"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                AdInfo2 model = new AdInfo2();
                model.campaignId = cursor.getLong(0);
                model.downloadId = cursor.getInt(1);
                model.adName = cursor.getString(2);
                model.packageName = cursor.getString(3);
                model.channel = cursor.getString(4);
                // Rows with the same campaign id overwrite one another in the map, and the last
                // one read wins.
                models.put(model.campaignId, model);
            }
        }
        return models;
    }

    public void save(AdInfo2 model) {
        ContentValues values = new ContentValues();
        values.put("campaign_id", model.campaignId);
        values.put("download_id", model.downloadId);
        values.put("ad_name", model.adName);
        values.put("package_name", model.packageName);
        values.put("channel", model.channel);
        // With CONFLICT_REPLACE, a row that clashes with a unique constraint replaces the old row
        // instead of making the insert fail.
        db().getWritableDatabase().insertWithOnConflict(DbHelper.TABLE_NATIVE_MODELS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(List<String> campaignIds) {
        if (campaignIds.isEmpty()) return;
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < campaignIds.size(); i++) {
            // Builds one placeholder per id, so three ids give "?,?,?" and the ids are bound as
            // arguments, not pasted into the SQL.
            marks.append(i == 0 ? "?" : ",?");
        }
        db().getWritableDatabase().delete(DbHelper.TABLE_NATIVE_MODELS, "campaign_id IN (" + marks + ")",
                campaignIds.toArray(new String[0]));
    }
}
