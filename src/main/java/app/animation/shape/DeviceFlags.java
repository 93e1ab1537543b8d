package app.animation.shape;

/**
 * Whether the user has turned the float window on (the Home toggle), kept on this device. The permission check
 * of the float window reads it as its device flag.
 */
public class DeviceFlags {
    public static final String PREFS_NAME = "device_flags";
    public static final String FLOAT_ALLOWED_KEY = "float_allowed";

    public static boolean isFloatAllowed() {
        return PrefsStore.getInstance(PREFS_NAME, AppHolder.getInstance().getContext()).getBoolean(FLOAT_ALLOWED_KEY, false);
    }

    public static void setFloatAllowed(boolean allowed) {
        PrefsStore.getInstance(PREFS_NAME, AppHolder.getInstance().getContext()).putBoolean3(FLOAT_ALLOWED_KEY, allowed);
    }

    public static boolean isFlagSet() {
        return isFloatAllowed();
    }

    /** Whether the float window is switched on (the app's screens show it when they come and go). */
    public static boolean isEnabled() {
        return isFloatAllowed();
    }

    /** A voice played from the float window has finished: the player is reset for the next one. */
    public static void release() {
        AudioPlayer.getInstance().stop();
    }

    public static void reset() {
        release();
    }
}
