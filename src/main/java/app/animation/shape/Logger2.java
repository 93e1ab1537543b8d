/*
 * Writes info-level log lines under one fixed tag, gated by the static enabled flag, which
 * defaults to false, so nothing is logged until other code sets it.
 */
package app.animation.shape;

import android.util.Log;

public final class Logger2 {

    public static boolean enabled;

    public static void log(Object message) {
        if (!enabled) return;
        Object msgOut = (message == null) ? "<null>" : message;
        Log.i("OAID", msgOut.toString());
    }

    // Several parts on one line, e.g. log("getOAID", "isSupported", true)
    public static void log(Object... parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            if (line.length() > 0) line.append(' ');
            line.append(part);
        }
        // The joined line goes through the single-object overload, so the enabled check applies
        // there; no parts gives an empty line.
        log((Object) line.toString());
    }
}
