package app.animation.shape;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Lifts the hidden-API limits on reflection (Android 9 and later) by exempting every signature through
 * VMRuntime, reached through reflection on Class itself so that the call comes from the boot class path.
 */
public class ReflectionUnlocker {

    public static boolean unlock() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return true;
        }
        try {
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            Class<?> vmRuntime = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntime, "getRuntime", null);
            Method setExemptions = (Method) getDeclaredMethod.invoke(vmRuntime, "setHiddenApiExemptions",
                    new Class[]{String[].class});
            setExemptions.invoke(getRuntime.invoke(null), new Object[]{new String[]{"L"}});
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
