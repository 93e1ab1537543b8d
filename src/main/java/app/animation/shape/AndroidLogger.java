/*
 * Forwards log calls to android.util.Log, appending a throwable's stack trace to the message when
 * one is given.
 */
package app.animation.shape;

import android.util.Log;

/** AdLogger2's default sink: the Android log. */
public class AndroidLogger implements LogSink {
    @Override
    public void log(String tag, int level) {
        // Writes an empty message at the given level and tag.
        Log.println(level, tag, "");
    }

    @Override
    public boolean isLoggable(int level, String tag) {
        // The arguments are swapped here because Log.isLoggable takes the tag first and the level
        // second.
        return Log.isLoggable(tag, level);
    }

    @Override
    public void println(int level, String tag, String message, Throwable throwable) {
        Log.println(level, tag, throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
    }
}
