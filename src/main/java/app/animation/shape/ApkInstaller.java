/*
 * Opens the system package installer for a downloaded file found by its download id, exposing the
 * file through the app's FileProvider. Also reads longs from JSON.
 */
package app.animation.shape;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

import org.json.JSONObject;

/** Helpers for the downloaded-APK models. */
public class ApkInstaller {
    /** The authority of the app's FileProvider, after the package name (its paths cover the download folder). */
    public static final String PROVIDER_AUTHORITY_SUFFIX = ".gdt.fileprovider";

    // Opens the system installer on the file of the download with this id; nothing when no such download is known.
    public static void install(int downloadId) {
        // Walks every task TaskManager knows and acts only on the first whose id matches.
        for (TaskManager.Task task : TaskManager.getInstance().tasks.values()) {
            if (task.info.id != downloadId) continue;
            Context context = DownloadGlobal.getContext();
            // The read grant lets the installer open the content URI, and NEW_TASK lets the start
            // work from a non-activity context.
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + PROVIDER_AUTHORITY_SUFFIX,
                            new File(task.info.savePath)), ApkChecker.APK_MIME_TYPE)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
    }

    // The long under key, parsed from a string if stored as one; 0 when absent or not a number.
    public static long getLong(JSONObject object, String key) {
        return object.optLong(key, 0L);
    }
}
