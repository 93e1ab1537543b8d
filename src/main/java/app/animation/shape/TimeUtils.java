package app.animation.shape;

public final class TimeUtils {
    /**
     * Now, in seconds since the epoch.
     */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
