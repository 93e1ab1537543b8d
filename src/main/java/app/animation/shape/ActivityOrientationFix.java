package app.animation.shape;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 安卓 8.0 (API 26) 上，对透明/半透明主题的 Activity 通过反射把 ActivityInfo 的
 * screenOrientation 重置为 SCREEN_ORIENTATION_UNSPECIFIED (-1)。
 */
public class ActivityOrientationFix {

    /**
     * Android 8.0 的 API Level。
     */
    private static final int ANDROID_O_VERSION_CODE = 26;

    /**
     * 修复 Android 8.0 透明 Activity 屏幕方向问题。
     *
     * <p>仅在 API 26 且主题判断为透明/半透明时，解锁屏幕方向。
     *
     * @param activity 需要修复的 Activity
     */
    public static void fixOrientation(Activity activity) {
        if (Build.VERSION.SDK_INT != ANDROID_O_VERSION_CODE) {
            // 非 Android 8.0，无需修复
            return;
        }
        if (!isTranslucent(activity)) {
            // 非透明 Activity，无需修复
            return;
        }
        unlockOrientation(activity);
    }

    /**
     * 通过反射解锁屏幕方向。
     *
     * <p>修改 ActivityInfo 对象的 screenOrientation 字段为 SCREEN_ORIENTATION_UNSPECIFIED (-1)。
     *
     * @param activity 需要解锁的 Activity
     * @return 是否成功解锁
     */
    public static boolean unlockOrientation(Activity activity) {
        try {
            Field activityInfoField = Activity.class.getDeclaredField(ConstantStrings.decode(""));
            activityInfoField.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) activityInfoField.get(activity);
            // SCREEN_ORIENTATION_UNSPECIFIED = -1
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            activityInfoField.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断 Activity 主题是否为透明或半透明。
     *
     * <p>通过反射取得主题属性数组，再反射调用 ActivityInfo 的静态方法进行判断。
     *
     * @param activity 需要判断的 Activity
     * @return 是否为透明/半透明主题
     */
    public static boolean isTranslucent(Activity activity) {
        try {
            @SuppressLint("PrivateApi")
            final int[] r =
                (int[]) Class.forName(ConstantStrings.decode("")).getField(ConstantStrings.decode(""))
                    .get(null)
                    ;
            final TypedArray typedArray = activity.obtainStyledAttributes(r);
            final Method method =
                ActivityInfo.class.getMethod(ConstantStrings.decode(""), TypedArray.class)
                    ;
            method.setAccessible(true);
            boolean result = (boolean) method.invoke(null, typedArray);
            method.setAccessible(false);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
