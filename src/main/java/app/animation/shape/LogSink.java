/*
 * Back-end contract for logging a tag, level, message and optional throwable.
 */
package app.animation.shape;

public interface LogSink {
    void log(String tag, int level);

    boolean isLoggable(int level, String tag);

    void println(int level, String tag, String message, Throwable throwable);
}
