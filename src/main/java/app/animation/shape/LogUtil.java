/*
 * Writes an info log with the current thread name, but only while debugEnabled is set.
 */
package app.animation.shape;

import android.util.Log;

public class LogUtil {
    /**
     * False by default, so nothing is logged until it is set.
     */
    public static boolean debugEnabled;

    public static void log(String message) {
        if (debugEnabled) {
            Log.i("GDT_ADN", "Thread name is：" + Thread.currentThread().getName() + "\nContent is：" + message);
        }
    }
}
