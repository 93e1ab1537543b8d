/*
 * One shared instance holding an enabled flag that starts false. setEnabled overwrites it in
 * memory only, so every process start begins with it false.
 */
package app.animation.shape;

/** Whether the app's ads are on: the record screen turns them on, the main screen off. */
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    private boolean enabled;

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
