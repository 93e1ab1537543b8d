/*
 * Combines the system overlay permission and the float window's service behind one shared
 * instance. The check and the settings page deal with the permission. The report methods are named
 * entry points that only start or stop the service, which is addressed by class name within this
 * app's package. Starting uses the caller's context; stopping uses the application context from
 * AppHolder, so it needs no context from the caller.
 */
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
        // Before API 23 there is no runtime overlay permission, so there the answer is always
        // true.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    /** Opens the system page where the user lets the app draw over other apps. */
    public void requestOverlayPermission(Activity activity) {
        // The package URI opens the page for this app alone instead of the list of all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    public void startFloatService(Context context) {
        // An explicit intent built from this app's package and a class name, so only that
        // component is started.
        context.startService(new Intent().setClassName(context.getPackageName(), FLOAT_SERVICE));
    }

    public void stopFloatService() {
        Context context = AppHolder.getInstance().getContext();
        // The application context works for stopping, because a service is stopped by its
        // component name whatever context started it.
        context.stopService(new Intent().setClassName(context.getPackageName(), FLOAT_SERVICE));
    }

    /** The app's screens came up or went to the background with the float window on: show it. */
    public void reportStart(Context context) {
        startFloatService(context);
    }

    /** The float window is switched off (or closed from its panel): take it away. */
    public void reportStop() {
        stopFloatService();
    }

    /** The user closed the float window from its big panel. */
    public void report() {
        stopFloatService();
    }

    /** The overlay settings page could not be opened: the app's details page, where the permission also is. */
    public static void onOpenFailed(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Needed because the context may not be an activity, and Android rejects starting an
        // activity from a non-activity context without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
