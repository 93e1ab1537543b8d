/*
 * Records when each activity resumes and, on pause, logs the milliseconds since then. onResume
 * also stores the activity's simple class name in CurrentPage.page.
 */
package app.animation.shape;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Page statistics of BaseActivity: times each screen while it is in front and logs how long it stayed.
 */
public class PageTracker {
    /**
     * Weak keys let a destroyed activity drop out of the map even if onPause never removed it.
     */
    private static final Map<Activity, Long> resumedAt = new WeakHashMap<>();

    public static void onResume(Activity activity) {
        resumedAt.put(activity, SystemClock.elapsedRealtime());
        CurrentPage.page = activity.getClass().getSimpleName();
    }

    public static void onPause(Activity activity) {
        // A pause with no recorded resume logs nothing.
        Long since = resumedAt.remove(activity);
        if (since != null) {
            Log.i("PageTracker", activity.getClass().getSimpleName() + " " + (SystemClock.elapsedRealtime() - since) + " ms");
        }
    }
}
