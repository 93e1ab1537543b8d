/*
 * Opens a system settings screen for this package and checks an app-op permission through
 * AppOpsManager reflection. canDrawOverlays returns true outright on SDK versions below 19 and
 * otherwise delegates to checkOpPermission. Any failure in either path is logged under TAG rather
 * than thrown.
 */
package app.animation.shape;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.util.Log;

public class OverlayPermissionUtil {
    public static final String TAG = StringLookup.resolve("");
    
    public static void openOverlaySettings(Context context) {
        try {
            // The intent carries the app's package name as an extra, and the flag value set next
            // is required to start an activity from a plain Context.
            Intent intent = new Intent(StringLookup.resolve(""));
            intent.putExtra(StringLookup.resolve(""), context.getPackageName());
            intent.setFlags(268435456);
            context.startActivity(intent);
        } catch (Exception ex) {
            try {
                Logger4.log(TAG, StringLookup.resolve("") + Log.getStackTraceString(ex));
                StatsReporter.onOpenFailed(context);
            }
            catch (Exception ex2) {
                Logger4.log(TAG, StringLookup.resolve("") + Log.getStackTraceString(ex2));
            }
        }
    }
    
    public static boolean canDrawOverlays(final Context context) {
        // Short-circuit: below SDK 19 the op check is never called and the answer is true.
        return Build.VERSION.SDK_INT < 19 || checkOpPermission(context, 24);
    }
    
    @TargetApi(value = 19)
    public static boolean checkOpPermission(final Context context, final int op) {
        // Called directly on an older SDK this logs and returns false, unlike canDrawOverlays,
        // which returns true there.
        if (Build.VERSION.SDK_INT >= 19) {
            final AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringLookup.resolve(""));
            try {
                // Looked up by reflection; the app op is allowed when the result is 0.
                if ((Integer) AppOpsManager.class.getDeclaredMethod(StringLookup.resolve(""), Integer.TYPE, Integer.TYPE, String.class).invoke(appOpsManager, op, Binder.getCallingUid(), context.getPackageName()) == 0) {
                    return true;
                }
                return false;
            } catch (final Exception ex) {
                Logger4.log(TAG, Log.getStackTraceString(ex));
                return false;
            }
        }
        Logger4.log(TAG, StringLookup.resolve(""));
        return false;
    }
}
