/*
 * Static helpers that keep a few app-wide flags and the first launch time in PrefsStore, always
 * reached through the context held by AppContext. Every key string is decoded once in the static
 * initializer, so it is fixed before any method runs. Dismissed and hidden flags are kept per id
 * by appending the id to a prefix. The first launch time is written lazily on the first read.
 */
package app.animation.shape;

import android.content.Context;

public class AppPrefs {
    public static void markDismissed(String s) {
        // The key is prefix plus id, so each id gets its own flag. Once written it stays true,
        // because nothing here clears it.
        PrefsStore.getInstance(AppContext.getInstance().getContext()).putBoolean3(dismissKeyPrefix + s, true);
    }

    public static long getFirstLaunchTime() {
        Context context = AppContext.getInstance().getContext();
        long backUpTime = PrefsStore.getInstance(context).getLong(firstLaunchKey, -1L);
        // -1 marks "not stored yet". The first call records the current time, and every later call
        // returns the stored value.
        if (backUpTime == -1L) {
            backUpTime = System.currentTimeMillis();
            PrefsStore.getInstance(context).putLong3(firstLaunchKey, System.currentTimeMillis());
        }
        return backUpTime;
    }

    public static void markHidden(String s) {
        PrefsStore.getInstance(AppContext.getInstance().getContext()).putBoolean3(hideKeyPrefix + s, true);
    }

    public static boolean isDismissed(String s) {
        // An id that was never marked reads as false.
        return PrefsStore.getInstance(AppContext.getInstance().getContext()).getBoolean(dismissKeyPrefix + s, false);
    }


    static {
        // These run once, at class load, before any of the static methods can read the keys.
        firstLaunchKey = StringDecoder.decode("");
        StringDecoder.decode("");
        dismissKeyPrefix = StringDecoder.decode("");
        StringDecoder.decode("");
        flagKey = StringDecoder.decode("");
        hideKeyPrefix = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }



    public static final String firstLaunchKey;

    public static final String dismissKeyPrefix;

    public static final String flagKey;

    public static final String hideKeyPrefix;

    public static boolean isFlagSet() {
        return PrefsStore.getInstance(AppContext.getInstance().getContext()).getBoolean(flagKey, false);
    }

    public static void markFlag() {
        PrefsStore.getInstance(AppContext.getInstance().getContext()).putBoolean3(flagKey, true);
    }
}
