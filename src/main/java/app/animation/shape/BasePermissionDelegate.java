/*
 * Holds the default answers for a permission: grant state from PermissionUtils2, permanent denial,
 * the settings page and how a request result is read; subclasses override any of them.
 */
package app.animation.shape;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

/**
 * The checks a runtime permission goes through; a subclass takes them over for a permission that the system
 * grants another way (a settings page, a pseudo permission, a newer Android's partial grant).
 */
public class BasePermissionDelegate {

    /** The permission is granted. */
    public boolean isGranted(@NonNull Context context, @NonNull String permission) {
        return PermissionUtils2.hasPermission(context, permission);
    }

    /** Denied for good: not granted, and the system no longer shows its request ("don't ask again"). */
    public boolean isPermanentlyDenied(@NonNull Activity activity, @NonNull String permission) {
        // shouldShowRequestPermissionRationale is also false before the permission was ever
        // requested, so a permission never asked for counts as permanently denied here.
        return !PermissionUtils2.hasPermission(activity, permission)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /** The settings page where the user grants the permission: the app's details page. */
    public Intent getSettingsIntent(@NonNull Context context, @NonNull String permission) {
        // The permission argument is not used, so every permission leads to the same app details
        // page.
        return AppSettingsIntent.getAppDetailsIntent(context);
    }

    /** A request's result for the permission, as the system answered it (granted or not). */
    public boolean checkVisualSelectedPermission(@NonNull Context context, @NonNull String permission, boolean granted) {
        // Returns the system's answer unchanged; context and permission are not used here.
        return granted;
    }
}
