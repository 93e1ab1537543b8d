/*
 * Clears a requested screen orientation on activities with a transparent style, at one platform
 * level only. applyOrientationFix is the entry point: it asks isTransparentStyle, which reads a
 * styleable int array by reflection, fills a TypedArray from the activity's theme and passes it to
 * a static ActivityInfo method. Only on a true answer does it call resetOrientation, which
 * rewrites the ActivityInfo held in a private Activity field.
 */
package app.animation.shape;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityOrientationUtils {

    public static boolean resetOrientation(Activity activity) {
        // Any reflection failure, including a null ActivityInfo, is printed and leaves the result
        // false.
        boolean success = false;
        try {
            Field field = Activity.class.getDeclaredField(StringDecoder.decode(""));
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    public static boolean isTransparentStyle(Activity activity) {
        boolean isTransparent = false;
        try {
            Class<?> styleableClass = Class.forName(StringDecoder.decode(""));
            final int[] Window = (int[]) styleableClass.getField(StringDecoder.decode("")).get(null);
            TypedArray typedArray = activity.obtainStyledAttributes(Window);
            Method method = ActivityInfo.class.getMethod(StringDecoder.decode(""), TypedArray.class);
            method.setAccessible(true);
            isTransparent = (boolean) method.invoke(null, typedArray);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isTransparent;
    }


    public static void applyOrientationFix(Activity activity) {
        // Matches API level 26 exactly; levels 27 and later skip the check.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTransparentStyle(activity)) {
            resetOrientation(activity);
        }
    }
}
