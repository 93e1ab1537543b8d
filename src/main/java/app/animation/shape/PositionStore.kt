/*
 * Stores window positions as two ints per key in one preferences file and formats durations.
 * Minutes are not folded into hours, so 3725 seconds gives 62:05.
 */
package app.animation.shape

import java.util.Locale

/** Where the float window's ball was left on screen (kept between runs), and the m:ss form of a voice's length. */
object PositionStore {
    private const val PREFS_NAME = "float_window_position"

    private fun store() = PrefsStore.getInstance(PREFS_NAME, AppHolder.getContext())

    /** The x and y of the ball saved under [key]; the top-left corner until one was saved. */
    fun load(key: String): Pair<Int, Int> = Pair(store().getInt(key + "x", 0), store().getInt(key + "y", 0))

    fun save(key: String, position: Pair<Int, Int>) {
        // The stored keys are the given key plus x or y; the key "ball" becomes ballx and bally.
        store().putInt2(key + "x", position.first)
        store().putInt2(key + "y", position.second)
    }

    /** [seconds] as minutes:seconds, e.g. 01:05. */
    fun format(seconds: Long): String = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
}
