/*
 * Keeps persistent integer counters in one preferences file. Each counter is stored under a
 * decoded prefix plus its key, and a key never written reads as 0.
 */
package app.animation.shape;

import android.content.Context;

public class CounterStore {
    public static final String prefsName = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    public static int getCount(String key) {
        Context context = AppContext.getInstance().getContext();
        PrefsHelper prefs = PrefsHelper.getInstance();
        return prefs.getInt(context, prefsName, StringDecoder.decode("") + key, Integer.valueOf(0)).intValue();
    }

    /**
     * Reads the count, stores count + 1 and returns it, so the first call for a key returns 1.
     */
    public static int increment(String key) {
        Context context = AppContext.getInstance().getContext();
        int count = getCount(key) + 1;
        PrefsHelper prefs = PrefsHelper.getInstance();
        prefs.putInt(context, prefsName, StringDecoder.decode("") + key, count);
        return count;
    }
}
