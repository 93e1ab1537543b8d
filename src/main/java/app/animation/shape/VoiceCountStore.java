/*
 * Static helpers over one PrefsStore file, fetched again on every call. Keys are "selected_" or
 * "count_" followed by the id, so each pack has two separate entries. Missing entries read as
 * false and 0.
 */
package app.animation.shape;

/**
 * The favourite state and favourite count of each voice pack (by its voiceTwoId), kept on the device.
 */
public class VoiceCountStore {

    private static final String STORE_NAME = "voice_favorite_count";

    private static PrefsStore store() {
        return PrefsStore.getInstance(STORE_NAME, AppHolder.getInstance().getContext());
    }

    public static boolean isSelected(int voiceTwoId) {
        return store().getBoolean("selected_" + voiceTwoId, false);
    }

    public static void setSelected(int voiceTwoId, boolean selected) {
        store().putBoolean3("selected_" + voiceTwoId, selected);
    }

    public static int getCount(int voiceTwoId) {
        return store().getInt("count_" + voiceTwoId, 0);
    }

    public static void setCount(int voiceTwoId, int count) {
        store().putInt2("count_" + voiceTwoId, count);
    }
}
