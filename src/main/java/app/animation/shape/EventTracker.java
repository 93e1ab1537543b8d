/*
 * Static-only event helpers. track sends one name both to AdLogger and to AnalyticsLogger.
 * trackEvent turns name and value pairs into a map for AnalyticsLogger.onEventWithMap.
 */
package app.animation.shape;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad events: a step of an ad job (why a load stopped, a limit hit) goes to the ad log relay; a page event
 * with its parameters goes to the analytics events.
 */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(String event) {
        AdLogger.i(event);
        AnalyticsLogger.logOne(event);
    }

    @SafeVarargs
    public static void trackEvent(String event, Pair<String, String>... params) {
        Map<String, String> map = new HashMap<>();
        for (Pair<String, String> param : params) {
            // A HashMap, so a repeated key keeps the last pair's value: ("a","1"),("a","2") sends
            // a=2. With no pairs, an empty map is sent.
            map.put(param.first, param.second);
        }
        AnalyticsLogger.onEventWithMap(event, "", map);
    }
}
