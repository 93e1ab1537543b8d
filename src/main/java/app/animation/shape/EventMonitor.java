/*
 * A single shared instance whose report forwards each event name unchanged to
 * AnalyticsLogger.onEvent.
 */
package app.animation.shape;

/** Reports download-module paths worth watching as analytics events. */
public class EventMonitor {
    public static final EventMonitor INSTANCE = new EventMonitor();

    public static EventMonitor getInstance() {
        return INSTANCE;
    }

    public void report(String event) {
        AnalyticsLogger.onEvent(event);
    }
}
