/*
 * Callback that receives one event as an id, an action and a map of string attributes.
 */
package app.animation.shape;

import java.util.Map;

public interface ReportCallback2 {
    void onReport(String eventId, String action, Map<String, String> attributes);
}
