/*
 * Per-key done flags kept in one PrefsStore file. A key that was never marked reads as false, so
 * isFirstTime stays true until markDone stores true for that key.
 */
package app.animation.shape;

/**
 * Remembers, per key, that something shown on first use has been done, so it is not shown again.
 */
public class FirstTimeFlags {
    public static final String PREFS_NAME = "first_time_flags";

    public static boolean isFirstTime(String key) {
        return !PrefsStore.getInstance(PREFS_NAME, AppHolder.getInstance().getContext()).getBoolean(key, false);
    }

    public static void markDone(String key) {
        PrefsStore.getInstance(PREFS_NAME, AppHolder.getInstance().getContext()).putBoolean3(key, true);
    }
}
