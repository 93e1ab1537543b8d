/*
 * Static holders that init sets together. Both stay null until init runs, and a later init
 * replaces them.
 */
package app.animation.shape;

import android.content.Context;

/** The ad nodes' cache: AnalyticsSetup hands it the app context and the attribution reporter it reports through. */
public class AdNodeCache {
    public static Context context;
    public static Analytics analytics;

    public static void init(Context context, Analytics analytics) {
        AdNodeCache.context = context;
        AdNodeCache.analytics = analytics;
    }
}
