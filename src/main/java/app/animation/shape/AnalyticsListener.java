/*
 * Single-method sink for analytics reports, taking the report type, event and install-referrer
 * details as strings.
 */
package app.animation.shape;

/** Receives the analytics reports (install referrer events, the ad SDKs' log relays). */
public interface AnalyticsListener {
    void report(String type, String event, String referrer, String referrerGp, String referrerGpInstant, String installBeginTime);
}
