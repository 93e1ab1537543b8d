/*
 * Static helpers that store flags, text, timestamps and counters in one preference store. Each
 * value sits under a key built from a looked-up prefix plus the caller's key. loadPrefixedCounter
 * and incrementAndSave also put the formatted current time in front, so their count restarts
 * whenever that text changes. loadCounter and saveNextCounter keep one running count. Each call
 * reaches the store afresh through the app context, with defaults of 0 for counts and true for
 * flags.
 */
package app.animation.shape;

public interface StatCounter {
    /**
     * The content becomes part of the key, and the stored value is the boolean false.
     */
    public static void saveText(String content) {
        PreferenceStore
                .getInstance()
                .put(
                        AppContext.getInstance().getContext(),
                        StringLookup.lookup(""),
                        StringLookup.lookup("") + content,
                        false);
    }
    /**
     * A key not yet written for the current time text reads as 0.
     */
    public static int loadPrefixedCounter(String key) {
        String time = DateFormatter.formatNow();
        return
                PreferenceStore
                        .getInstance()
                        .get(
                                AppContext.getInstance().getContext(),
                                StringLookup.lookup(""),
                                time + StringLookup.lookup("") + key, 0
                        );

    }

    /**
     * Stores epoch milliseconds from System.currentTimeMillis.
     */
    public static void saveTimestamp(String key) {
        PreferenceStore
                .getInstance()
                .put(
                        AppContext.getInstance().getContext(),
                        StringLookup.lookup(""),
                        StringLookup.lookup("") + key,
                        System.currentTimeMillis());

    }

    /**
     * Returns true when nothing is stored under the key.
     */
    public static boolean loadFlag(String key) {
        return PreferenceStore
                .getInstance()
                .get(
                        AppContext.getInstance().getContext(),
                        StringLookup.lookup(""),
                        StringLookup.lookup("") + key, true);
    }

    public static int loadCounter(String key) {
        return
                PreferenceStore
                        .getInstance()
                        .get(
                                AppContext.getInstance().getContext(),
                                StringLookup.lookup(""),
                                StringLookup.lookup("") + key, 0
                        );

    }

    /**
     * A key never written reads as 0, so the first call stores 1.
     */
    public static void saveNextCounter(String key) {
        int currentValue = loadCounter(key);
        PreferenceStore
                .getInstance()
                .put(AppContext.getInstance().getContext(),
                        StringLookup.lookup(""),
                        StringLookup.lookup("") + key,

                        currentValue + 1
                );
    }

    /**
     * Returns the newly stored value. If the key held 1 for the current time text, it stores and
     * returns 2. The first call for a new time text stores and returns 1.
     */
    public static int incrementAndSave(String key) {
        int currentValue = loadPrefixedCounter(key);
        String time = DateFormatter.formatNow();
        PreferenceStore.
                getInstance().put(
                        AppContext.getInstance().getContext(),
                        StringLookup.lookup(""),
                        time + StringLookup.lookup("") + key,
                        currentValue + 1
                );

        return currentValue + 1;
    }

}
