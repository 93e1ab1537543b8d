/*
 * Builds the intent for this app's system details page; the caller still has to start it.
 */
package app.animation.shape;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/** The system page of this app's details, where each of its permissions can be switched. */
public class AppSettingsIntent {

    public static Intent getAppDetailsIntent(Context context) {
        // The data URI names this app's package, via PermissionUtils.getPackageUri.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, PermissionUtils.getPackageUri(context));
    }
}
