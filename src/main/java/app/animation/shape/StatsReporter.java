package app.animation.shape;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The float window's side of the system: whether the app may draw over other apps, the settings page that
 * grants it, and starting and stopping the float window's service.
 */
public class StatsReporter {
    public static final StatsReporter INSTANCE = new StatsReporter();
    // The float window's service (named, not referenced: the class comes with the float window)
    public static final String FLOAT_SERVICE = "com.mk.uu.voice.ui.service.FloatWindowService";

    public static StatsReporter getInstance() {
        return INSTANCE;
    }

    /** True when the app may show its float window over other apps. */
    public boolean isFloatShown(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    /** Opens the system page where the user lets the app draw over other apps. */
    public void requestOverlayPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    public void startFloatService(Activity activity) {
        activity.startService(new Intent().setClassName(activity.getPackageName(), FLOAT_SERVICE));
    }

    public void stopFloatService() {
        Context context = AppHolder.getInstance().getContext();
        context.stopService(new Intent().setClassName(context.getPackageName(), FLOAT_SERVICE));
    }
}
