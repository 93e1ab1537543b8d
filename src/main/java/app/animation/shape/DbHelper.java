/*
 * Opens the download module's SQLite file at schema version 1 and creates its one table of
 * downloaded ad apps, keyed by campaign id.
 */
package app.animation.shape;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The download module's database: the downloaded ad apps (NativeModelStore). */
public class DbHelper extends SQLiteOpenHelper {
    public static final String TABLE_NATIVE_MODELS = "native_models";

    public DbHelper(Context context) {
        super(context, "ad_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // campaign_id is the primary key, so a plain insert of a second row for the same campaign
        // is refused.
        db.execSQL("CREATE TABLE " + TABLE_NATIVE_MODELS + " (campaign_id INTEGER PRIMARY KEY, download_id INTEGER,"
                + " ad_name TEXT, package_name TEXT, channel TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
