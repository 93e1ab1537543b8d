/*
 * Builds the system settings intent where the user allows this app, identified by a package: URI,
 * to install unknown apps. It requires Android O and opens in a new task that leaves no history or
 * recents entry.
 */
package app.animation.shape;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.O)
public class UnknownSourcesSettings extends AbsDevicePlan {
    public UnknownSourcesSettings(Context context) {
        super(context, null, null);
    }

    @Override
    public Intent buildIntent() {
        Intent intent =
                new Intent(
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }
}
