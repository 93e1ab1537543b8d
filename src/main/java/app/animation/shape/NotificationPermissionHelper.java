/*
 * A permission delegate that handles the notification permission string itself and passes every
 * other permission to the base delegate. For that permission, the grant state and the settings
 * intent come from NotificationPermissionCompat, and it is never reported as permanently denied.
 */
package app.animation.shape;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public class NotificationPermissionHelper extends BasePermissionDelegate {

    @Override
    public boolean isPermanentlyDenied(@NonNull Activity activity, @NonNull String permission) {
        // Returning false keeps callers from treating a refused notification permission as
        // permanent.
        if (PermissionUtils.equalsPermission(permission, "android.permission.NOTIFICATION_SERVICE")) {
            return false;
        }
        return super.isPermanentlyDenied(activity, permission);
    }

    @Override
    public boolean isGranted(@NonNull Context context, @NonNull String permission) {
        if (PermissionUtils.equalsPermission(permission, "android.permission.NOTIFICATION_SERVICE")) {
            return NotificationPermissionCompat.isGranted(context);
        }
        return super.isGranted(context, permission);
    }

    @Override
    public Intent getSettingsIntent(@NonNull Context context, @NonNull String permission) {
        if (PermissionUtils.equalsPermission(permission, "android.permission.NOTIFICATION_SERVICE")) {
            return NotificationPermissionCompat.getSettingIntent(context);
        }
        return super.getSettingsIntent(context, permission);
    }

}
