/*
 * Checks whether notifications are enabled for the app and picks the settings screen to send the
 * user to. On Android 8 and later it uses the app's notification settings page when some activity
 * resolves it, and otherwise the app details page.
 */
package app.animation.shape;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/** Whether the app may post notifications, and the page where the user allows it. */
public class NotificationPermissionCompat {

    public static boolean isGranted(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** The app's notification settings (Android 8 on), else its details page. */
    public static Intent getSettingIntent(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            // Checking resolution first keeps devices that lack this screen on the details-page
            // fallback.
            if (PermissionUtils.isIntentResolvable(intent, context)) {
                return intent;
            }
        }
        return AppSettingsIntent.getAppDetailsIntent(context);
    }
}
