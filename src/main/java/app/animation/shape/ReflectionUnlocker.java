/*
 * Keeps no state and works one call at a time. On API 28 and up it gets Class.forName and
 * Class.getDeclaredMethod as Method objects, and uses them to look up and call the runtime's
 * exemption setter. Any failure is only logged.
 */
package app.animation.shape;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Lifts the hidden-API limits (Android 9 and later) for this process: VMRuntime.setHiddenApiExemptions is
 * reached through reflection on Class's own methods, which the limits let through.
 */
public class ReflectionUnlocker {

    public static void unlock() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            Class<?> vmRuntime = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntime, "getRuntime", new Class[0]);
            Method setExemptions = (Method) getDeclaredMethod.invoke(vmRuntime, "setHiddenApiExemptions",
                    new Class[]{String[].class});
            // getRuntime is static, so it is called with a null receiver. The String[] is wrapped
            // in an Object[] so that it is passed as the one argument rather than spread as
            // varargs. Every class descriptor begins with L, so this single prefix covers all
            // classes.
            setExemptions.invoke(getRuntime.invoke(null), new Object[]{new String[]{"L"}});
        } catch (Throwable e) {
            Logger4.error("ReflectionUnlocker", e);
        }
    }
}
