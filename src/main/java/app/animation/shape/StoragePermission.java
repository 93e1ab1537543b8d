/*
 * One call decides the outcome. Either the callback fires at once, or the system permission dialog
 * opens with REQUEST_CODE and the answer comes back to the activity's onRequestPermissionsResult.
 */
package app.animation.shape;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Storage access for saved voices: granted at once where the system no longer asks (Android 10 on), else asked for. */
public class StoragePermission {
    /**
     * The activity must match this code in onRequestPermissionsResult, because the callback is not
     * called when the dialog is shown.
     */
    public static final int REQUEST_CODE = 1025;

    public interface Callback {
        void onGranted(boolean saved);
    }

    public static void requestPermission(Activity activity, boolean saved, Callback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // The saved flag is passed back unchanged so the caller knows which action to resume.
            callback.onGranted(saved);
            return;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
    }
}
