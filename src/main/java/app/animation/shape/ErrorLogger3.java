/*
 * A callback that the download module uses to log a throwable with its message.
 */
package app.animation.shape;

/** Logs the download module's errors. */
public interface ErrorLogger3 {
    void log(Throwable t, String message);
}
