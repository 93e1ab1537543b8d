/*
 * Writes debug and error messages to Android logcat, but only after setEnabled(true); the flag
 * starts false, so every call is silent until then. Each message is prefixed with the current time
 * by formatMessage. d and e log in one call; i and dWithLabel go through logLong, which splits
 * long text across several log entries. log and logDetail forward to d and i.
 */
package app.animation.shape

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log

import java.text.SimpleDateFormat

object DebugLog {

    val errorTag = TextCipher.decode("")
    val verboseTag = TextCipher.decode("")

    /**
     * Shared by every logging method and by isEnabled; setEnabled is the only writer.
     */
    private var enabled = false

    fun isEnabled(): Boolean = enabled

    fun d(message: String) {
        if (enabled) {
            Log.d(verboseTag, formatMessage(message))
        }
    }

    fun dWithLabel(label: String, message: String) {
        if (enabled) {
            logLong(label, TextCipher.decode("") + formatMessage(message))
        }
    }

    /**
     * JvmStatic lets Java callers invoke this as a static method on DebugLog.
     */
    @JvmStatic
    fun log(message: String) = d(message)

    @JvmStatic
    fun logDetail(message: String) = i(message)

    fun setEnabled(enabled: Boolean) {
        DebugLog.enabled = enabled
    }

    fun i(message: String) {
        if (enabled) {
            logLong(errorTag, TextCipher.decode("") + formatMessage(message))
        }
    }

    // Splits long messages into chunks of 3000 characters, at most 100 chunks.
    private fun logLong(tag: String, message: String) {
        // Example: a 7,000-character message logs chars 0–2,999 under tag+"0", 3,000–5,999 under
        // tag+"1", and the last 1,000 under the plain tag.
        val maxLength = 3_000
        val totalLength = message.length

        for (i in 0..99) {
            val start = i * maxLength
            val end = (i + 1) * maxLength
            // Only chunks with text after them get an index suffix; the final chunk keeps the bare
            // tag. Beyond 300,000 characters, the loop ends after the hundredth chunk and the rest
            // is not logged. An empty message still logs one empty entry.
            if (totalLength > end) {
                Log.d(tag + i, message.substring(start, end))
            } else {
                Log.d(tag, message.substring(start, totalLength))
                break
            }
        }
    }

    /**
     * A new SimpleDateFormat is built on each call, so no formatter instance is shared between
     * threads.
     */
    @SuppressLint("SimpleDateFormat")
    private fun formatMessage(message: Any?): String {
        val prefix = TextCipher.decode("")
        val nowString = SimpleDateFormat(TextCipher.decode("")).format(System.currentTimeMillis())
        // The layout differs only by whether the prefix and its separator are inserted between the
        // timestamp and the message.
        return if (TextUtils.isEmpty(prefix)) {
            "[$nowString" + TextCipher.decode("") + message
        } else {
            "[$nowString" + TextCipher.decode("") + prefix + TextCipher.decode("") + message
        }
    }

    fun e(message: String) {
        if (enabled) {
            Log.e(errorTag, formatMessage(message))
        }
    }
}
