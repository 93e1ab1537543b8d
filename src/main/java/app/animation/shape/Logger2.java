package app.animation.shape;

import android.util.Log;

public final class Logger2 {

    public static boolean enabled;

    public static void log(Object message) {
        if (!enabled) return;
        Object msgOut = (message == null) ? "<null>" : message;
        Log.i("OAID", msgOut.toString());
    }
}
