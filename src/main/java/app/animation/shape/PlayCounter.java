/*
 * Reads a voice's play count from its own preferences file, keyed by the id as text, and gives 0
 * when none is stored.
 */
package app.animation.shape;

/**
 * How often each voice pack was played on this device.
 */
public class PlayCounter {
    public static final String PREFS_NAME = "play_counter";

    public static int getCount(int voiceTwoId) {
        return PrefsStore.getInstance(PREFS_NAME, AppHolder.getInstance().getContext()).getInt(String.valueOf(voiceTwoId), 0);
    }
}
