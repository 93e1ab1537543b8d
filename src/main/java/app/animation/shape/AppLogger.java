/*
 * A process-wide on/off switch for logging.
 */
package app.animation.shape;

/**
 * The app's logging switch: Logger, Logger4, AdLogger, LogHelper, LogUtils, ErrorLogger and the static Logger3
 * calls write to the system log only while it is on.
 */
public final class AppLogger {

    /**
     * On by default; volatile so a change made on one thread is seen by all.
     */
    public static volatile boolean enabled = true;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
