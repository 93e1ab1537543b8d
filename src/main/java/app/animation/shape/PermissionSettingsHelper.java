/*
 * Opens a system permission settings screen and checks the floating-window permission.
 * openPermissionSettings picks one of two explicit components by ROM version. On a security or
 * missing-activity error it launches another component, and on any other exception it shows a
 * toast. isFloatingPermissionGranted forwards to checkAppOp, which queries AppOpsManager through
 * reflection and treats any failure as not granted.
 */
package app.animation.shape;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Method;

/**
 * 简介：权限设置助手
 */

public class PermissionSettingsHelper {
    public static final String TAG = StringLookup.lookup("");

    /**
     * 跳转到权限设置页面
     */
    public static void openPermissionSettings(Context context) {
        try {
            Intent intent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, such as an
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName(StringLookup.lookup(""), StringLookup.lookup("")));

            // This is an exact double comparison: only a version read as exactly 3.1 keeps the
            // first component, and every other value replaces it before launching.
            if (DeviceRomUtils.readVersionNumber() == 3.1) {
                context.startActivity(intent);
            } else {
                intent.setComponent(new ComponentName(StringLookup.lookup(""), StringLookup.lookup("")));
                context.startActivity(intent);
            }
        } catch (SecurityException e) {
            // 安全异常时尝试备用方案
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName(StringLookup.lookup(""), StringLookup.lookup("")));
            context.startActivity(intent);
            // The log call runs only if the fallback launch above returns normally.
            Logger4.error(TAG, Log.getStackTraceString(e));
        } catch (ActivityNotFoundException e) {
            // Activity未找到异常处理
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName(StringLookup.lookup(""), StringLookup.lookup("")));
            context.startActivity(intent);
            e.printStackTrace();
            Logger4.error(TAG, Log.getStackTraceString(e));
        } catch (Exception e) {
            // 其他异常处理
            Toast.makeText(context, StringLookup.lookup(""), Toast.LENGTH_LONG).show();
            Logger4.error(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * 检查悬浮窗权限是否已授予
     */
    public static boolean isFloatingPermissionGranted(Context context) {
        // Before API 19 the permission is reported as granted without any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 24 即 AppOpsManager 中的 OP_SYSTEM_ALERT_WINDOW
            return checkAppOp(context, 24);
        }
        return true;
    }

    /**
     * 检查应用操作权限
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkAppOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(StringLookup.lookup(""));
            try {
                Method opMethod = AppOpsManager.class.getDeclaredMethod(
                        StringLookup.lookup(""),
                        Integer.TYPE,
                        Integer.TYPE,
                        String.class
                );
                int result = (int) opMethod.invoke(ops, op, Binder.getCallingUid(), context.getPackageName());
                return result == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                Logger4.error(TAG, Log.getStackTraceString(e));
                return false;
            }
        } else {
            // Below API 19 the op is not queried; an error is logged and the method returns false.
            Logger4.error(TAG, StringLookup.lookup(""));
        }
        return false;
    }
}
