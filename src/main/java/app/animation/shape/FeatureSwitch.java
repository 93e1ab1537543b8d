/*
 * A process-wide volatile flag, so a value written on one thread is seen by readers on others.
 */
package app.animation.shape;

/** Whether a finished APK download has its version code read (VersionCodeInterceptor); off unless set. */
public class FeatureSwitch {
    public static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
