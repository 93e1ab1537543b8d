/*
 * Keeps a few persisted boolean markers and one timestamp in a single named preference file. Each
 * accessor fetches the app context and goes through PreferenceStore, using a key decoded when the
 * object is first touched. Readers supply a default for a missing key. Among the boolean writers,
 * only clearFlagB stores false; the others store true.
 */
package app.animation.shape

/** 本地标记与时间戳存储 - 封装 PreferenceStore 的读写 */
object AdConfigStore {
    /**
     * The file name and every key are decoded once, on first access to the object, and all methods
     * below depend on them.
     */
    val PREFS_NAME = StringDecoder.decode("")

    val KEY_FLAG_A =
            StringDecoder.decode("")
    val KEY_FLAG_B =
            StringDecoder.decode("")
    val KEY_TIMESTAMP =
            StringDecoder.decode("")
    val KEY_FLAG_C =
            StringDecoder.decode("")
    val KEY_FLAG_D =
            StringDecoder.decode("")

    /**
     * Returns the stored time. On the first call the stored value is still the -1 default, so the
     * current time is saved and returned. Later calls return that same moment until saveTimestamp
     * overwrites it.
     */
    fun getTimestamp(): Long {
        val ctx = AppContext.getInstance().context
        val value = PreferenceStore.getInstance().get(ctx, PREFS_NAME, KEY_TIMESTAMP, -1L)
        // The cast throws ClassCastException if the stored value is not a Number.
        var time = (value as Number).toLong()
        if (time == -1L) {
            time = System.currentTimeMillis()
            saveTimestamp(time)
        }
        return time
    }

    fun saveTimestamp(timestamp: Long) {
        val ctx = AppContext.getInstance().context
        PreferenceStore.getInstance().put(ctx, PREFS_NAME, KEY_TIMESTAMP, timestamp)
    }

    fun isFlagA(): Boolean {
        val ctx = AppContext.getInstance().context
        return PreferenceStore.getInstance().get(ctx, PREFS_NAME, KEY_FLAG_A, false) as Boolean
    }

    fun markFlagA() {
        val ctx = AppContext.getInstance().context
        PreferenceStore.getInstance().put(ctx, PREFS_NAME, KEY_FLAG_A, true)
    }

    fun isFlagC(): Boolean {
        val ctx = AppContext.getInstance().context
        // Reads KEY_FLAG_B with a default of true, so this reports true until clearFlagB has
        // stored false.
        return PreferenceStore.getInstance().get(ctx, PREFS_NAME, KEY_FLAG_B, true) as Boolean
    }

    fun isFlagD(): Boolean {
        val ctx = AppContext.getInstance().context
        // Reads the KEY_FLAG_C entry that markFlagC writes.
        return PreferenceStore.getInstance().get(ctx, PREFS_NAME, KEY_FLAG_C, false) as Boolean
    }

    fun markFlagC() {
        val ctx = AppContext.getInstance().context
        PreferenceStore.getInstance().put(ctx, PREFS_NAME, KEY_FLAG_C, true)
    }

    fun hasFlagA(): Boolean {
        val ctx = AppContext.getInstance().context
        // Reads the KEY_FLAG_D entry that markFlagD writes.
        return PreferenceStore.getInstance().get(ctx, PREFS_NAME, KEY_FLAG_D, false) as Boolean
    }

    fun markFlagD() {
        val ctx = AppContext.getInstance().context
        PreferenceStore.getInstance().put(ctx, PREFS_NAME, KEY_FLAG_D, true)
    }

    fun clearFlagB() {
        val ctx = AppContext.getInstance().context
        PreferenceStore.getInstance().put(ctx, PREFS_NAME, KEY_FLAG_B, false)
    }
}
