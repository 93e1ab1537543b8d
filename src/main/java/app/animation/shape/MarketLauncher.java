package app.animation.shape;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Whether an app market on the device can show this app's page (the score row and prompts need one).
 */
public class MarketLauncher {

    public static boolean isAvailable() {
        Context context = AppHolder.getInstance().getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
