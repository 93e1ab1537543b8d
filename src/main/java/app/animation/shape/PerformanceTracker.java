/*
 * A mutable on/off flag, off by default, also readable directly through the public field.
 */
package app.animation.shape;

/** Whether a composition's performance tracking is switched on. */
public class PerformanceTracker {
    public boolean enabled = false;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
