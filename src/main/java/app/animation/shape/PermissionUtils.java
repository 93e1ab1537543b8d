/*
 * Checks an app-op for this package, tests whether intents resolve, opens a settings screen chosen
 * from two candidates, and matches permission strings.
 */
package app.animation.shape;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;

public class PermissionUtils {
    public static final String TAG = StringDecoder.decode("");

    /**
     * Looks up a three-argument (int, int, String) method on AppOpsManager by reflection and calls
     * it with the op, the calling uid and this package name; only a result equal to MODE_ALLOWED
     * gives true. Any reflection or invocation failure is logged and yields false, as does an SDK
     * below 19.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkOp(Context context, int op) {
        int version = Build.VERSION.SDK_INT;

        if (version >= 19) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
            try {
                Method method = AppOpsManager.class.getDeclaredMethod(StringDecoder.decode(""),
                        int.class, int.class, String.class);
                return (Integer) method.invoke(appOps, op, Binder.getCallingUid(), context.getPackageName()) ==
                        AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                Logger4.logTagged(TAG, Log.getStackTraceString(e));
            }
        } else {
            Logger4.logTagged("", StringDecoder.decode(""));
        }
        return false;
    }
    /**
     * On KITKAT and later this is the result of checkOp for op 24; older releases always report
     * true.
     */
    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkOp(context, 24);
        }
        return true;
    }
    /**
     * Tries the first component; if no activity resolves it, retargets the same intent, keeping
     * its NEW_TASK flag, to the second, and only logs when neither resolves.
     */
    public static void openPermissionSettings(Context context) {
        Intent intent = new Intent();
        intent.setClassName(StringDecoder.decode(""),
                StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isIntentResolvable(intent, context)) {
            context.startActivity(intent);
            return;
        }

        intent.setClassName(StringDecoder.decode(""),
                StringDecoder.decode(""));
        if (isIntentResolvable(intent, context)) {
            context.startActivity(intent);
            return;
        }

        Logger4.logTagged(TAG, StringDecoder.decode(""));
    }

    /**
     * A null intent gives false; otherwise true when at least one activity matches under
     * MATCH_DEFAULT_ONLY.
     */
    public static boolean isIntentResolvable(Intent intent, Context context) {
        if (intent == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }

    /** This app's "package:" address, as the settings pages take it. */
    public static Uri getPackageUri(Context context) {
        return Uri.fromParts("package", context.getPackageName(), null);
    }

    public static boolean equalsPermission(String permission, String other) {
        return permission.equals(other);
    }

    /**
     * Stops at the first exact match; an empty array gives false, and a null element throws from
     * equalsPermission.
     */
    public static boolean containsPermission(String[] permissions, String permission) {
        for (String item : permissions) {
            if (equalsPermission(item, permission)) {
                return true;
            }
        }
        return false;
    }
}
