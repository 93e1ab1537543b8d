/*
 * Static Android helpers for looking up the app label, detecting the main process and converting
 * between dp and px, plus one shared date formatter. Parameters are checked through Checks.
 * Failures are handled differently in each method: getAppName returns an empty string on any
 * exception, while isMainProcess throws AdConfigException when the system service is unavailable.
 * The conversions round to the nearest whole pixel or dp by adding 0.5 before truncating.
 */
package app.animation.shape;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;

import java.text.SimpleDateFormat;
import java.util.Iterator;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

/**
 * 功能：
 *      1.日期格式 dateFormat
 *      2.获取应用名称
 *      3.判断是否处于主进程
 *      4.转化dp到px
 *      5.转化px到dp
 */

public final class AppUtil {

    public static final AppUtil INSTANCE = new AppUtil();

    /**
     * Reads the label resource id from the package's own ApplicationInfo and resolves it through
     * the app resources. Synchronized, so concurrent callers serialize on the class lock.
     */
    @JvmStatic
    @NotNull
    public static final synchronized String getAppName(@NotNull Context context) {
        Checks.checkNotNullParameter(context, StringResolver.resolve(""));

        try {
            int labelRes = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                    .applicationInfo.labelRes;
            String appName = context.getResources().getString(labelRes);
            Checks.checkNotNullExpressionValue(appName, StringResolver.resolve(""));
            return appName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * One SimpleDateFormat instance shared by all callers; SimpleDateFormat is not thread-safe, so
     * concurrent use needs outside synchronization.
     */
    @SuppressLint("SimpleDateFormat")
    @NotNull
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringResolver.resolve(""));

    /**
     * Finds the running process whose pid matches this one and compares its name with the package
     * name. If no entry matches, the name stays empty and the result is false.
     */
    @JvmStatic
    public static final boolean isMainProcess(@NotNull Context context) {
        Checks.checkNotNullParameter(context, StringResolver.resolve(""));
        int pid = android.os.Process.myPid();
        String aimProcessName = "";
        Object systemService = context.getSystemService(StringResolver.resolve(""));
        if (systemService == null) {
            throw new AdConfigException(StringResolver.resolve(""));
        } else {
            // 获取当前进程名并与包名比较
            Iterable iterable = ((ActivityManager) systemService).getRunningAppProcesses();
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo it = (ActivityManager.RunningAppProcessInfo) iterator.next();
                if (it.pid == pid) {
                    aimProcessName = it.processName;
                    Checks.checkNotNullExpressionValue(aimProcessName, StringResolver.resolve(""));
                    break;
                }
            }
            return Checks.areEqual(aimProcessName, context.getPackageName());
        }
    }

    public final int dpToPx(@NotNull Context context, float dp) {
        Checks.checkNotNullParameter(context, StringResolver.resolve(""));
        Resources resources = context.getResources();
        Checks.checkNotNullExpressionValue(resources, StringResolver.resolve(""));
        float density = resources.getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest for positive values: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * density + 0.5F);
    }

    public final int pxToDp(@NotNull Context context, int px) {
        Checks.checkNotNullParameter(context, StringResolver.resolve(""));
        Resources resources = context.getResources();
        Checks.checkNotNullExpressionValue(resources, StringResolver.resolve(""));
        float density = resources.getDisplayMetrics().density;
        // Same rounding in reverse: 28 px at density 2.75 is about 10.18, and adding 0.5 gives
        // 10.68, which truncates to 10 dp.
        return (int) (px / density + 0.5F);
    }
}
