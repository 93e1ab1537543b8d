/*
 * Keeps the app's live activities and the one in the foreground, fed by Application lifecycle
 * callbacks once registerCallbacks has run with the Application. A resume adds the activity to the
 * map and makes it current. A stop or destroy clears current only when it is that same instance,
 * and a destroy also drops the activity from the map. Every static getter returns the same
 * currentActivity, which is null until an activity resumes or registerListener runs, and again
 * after the current one stops.
 */
package app.animation.shape;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityTracker {

    /**
     * Insertion-ordered, and a key put again keeps its first position. Two activity classes whose
     * names end in the same segment share one entry, with the later one replacing the earlier.
     */
    public Map<String, Activity> activities = new LinkedHashMap<>();
    public Activity currentActivity;

    public static ActivityTracker getInstance() {
        return Holder.getInstance();
    }


    public void registerCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity != null) {
                    addActivity(activity);
                    synchronized (ActivityTracker.class) {
                        Logger4.log(StringLookup.getString("") + activity);
                        currentActivity = activity;
                    }

                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                Logger4.log(StringLookup.getString("") + activity);
                // Android resumes the next activity before it stops the previous one. So when A
                // opens B, A's onStop finds B current and leaves it in place.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity != null) {
                    removeActivity(activity);
                }
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    // Activities are keyed by the last segment of their split simple class name
    public final void addActivity(Activity activity) {
        String className = activity.getClass().getSimpleName();
        String[] classNames = className.split(StringLookup.getString(""));
        activities.put(classNames[classNames.length - 1], activity);
    }

    public final void removeActivity(Activity activity) {
        if (activities.size() > 0 && activity != null) {
            String className = activity.getClass().getSimpleName();
            String[] classNames = className.split(StringLookup.getString(""));
            if (activities.get(classNames[classNames.length - 1]) != null)
                activities.remove(classNames[classNames.length - 1]);
        }
    }

    public static Activity getCurrentActivity() {
        return getInstance().currentActivity;
    }

    public static Activity getTopActivity() {
        return getCurrentActivity();
    }

    public static Activity getActivity() {
        return getCurrentActivity();
    }

    public static Activity getCurrent() {
        return getCurrentActivity();
    }

    /**
     * The Context is the current Activity itself, so it is null whenever no activity is current.
     */
    public static Context getContext() {
        return getCurrentActivity();
    }

    // Hands an activity to the tracker as the current one, as onActivityResumed does.
    public static void registerListener(Activity activity) {
        ActivityTracker tracker = getInstance();
        tracker.addActivity(activity);
        synchronized (ActivityTracker.class) {
            tracker.currentActivity = activity;
        }
    }


    /**
     * The instance is created when Holder is first loaded, which is on the first getInstance call.
     * It holds Activity references, which is what the lint suppression covers.
     */
    public static class Holder {
        @SuppressLint("StaticFieldLeak")
        public static final ActivityTracker INSTANCE = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }


}
