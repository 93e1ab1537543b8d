/*
 * Tracks whether the app as a whole is in the foreground by watching activity resume and pause
 * events, and tells registered listeners when that state flips. A pause counts as going to the
 * background only if no activity resumes within 500 ms, so moving between activities produces no
 * events. One process-wide instance is created lazily by install and registered once with the
 * Application. The flags, the pending runnable and the tick counter are shared by the lifecycle
 * callbacks and the delayed task, and all of them run on the main looper.
 */
package app.animation.shape;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    public static ForegroundTracker instance;

    /**
     * Starts false, so the very first onActivityResumed counts as coming from the background and
     * notifies listeners.
     */
    public boolean resumed = false;
    public boolean paused = true;
    public Runnable pendingBackgroundTask;
    public final Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Copy-on-write, so a listener can be added while a notification loop is iterating.
     */
    public final List<TrackerListener> listeners = new CopyOnWriteArrayList<>();


    public long backgroundTicks = 0;

    public static ForegroundTracker install(Application application) {
        if (instance == null) {
            instance = new ForegroundTracker();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static ForegroundTracker getInstance(Application application) {
        if (instance == null) {

            install(application);
        }
        return instance;
    }

    public boolean isResumed() {
        return resumed;
    }

    public TrackerListener addListener(TrackerListener listener) {
        listeners.add(listener);
        return listener;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        boolean wasBackground = !resumed;
        resumed = true;


        // Returning to the foreground stops the countdown that startCountdown scheduled under the
        // same id, 1013.
        backgroundTicks = 0;
        TimerManager.getInstance().cancel(1013);


        // Removing the delayed check is what turns a quick pause-then-resume into no event:
        // activity A pauses, B resumes 200 ms later, and the background check never runs.
        if (pendingBackgroundTask != null) {
            handler.removeCallbacks(pendingBackgroundTask);
        }

        if (wasBackground) {
            Logger.log(StringDecoder.decode("") + listeners.size());
            for (TrackerListener listener : listeners) {
                // Each listener is wrapped on its own, so one that throws does not stop the rest
                // from being notified.
                try {
                    listener.onForeground(activity);
                } catch (Exception e) {
                    Logger.log(StringDecoder.decode("") + e.toString());
                }
            }
        } else {
            Logger.log(StringDecoder.decode(""));
        }
    }


    @Override
    public void onActivityPaused(final Activity activity) {
        paused = true;
        if (pendingBackgroundTask != null) {
            handler.removeCallbacks(pendingBackgroundTask);
        }
        pendingBackgroundTask = new Runnable() {
            @Override
            public void run() {

                // Runs 500 ms after the pause. If paused is still true, no activity resumed in
                // between. Requiring resumed to be true keeps the background event from firing
                // twice.
                if (resumed && paused) {
                    resumed = false;
                    Logger.log(StringDecoder.decode(""));


                    startCountdown();

                    for (TrackerListener listener : listeners) {
                        try {
                            listener.onBackground();
                        } catch (Exception e) {
                            Logger.log(StringDecoder.decode("") + e.toString());
                        }
                    }
                } else {
                    Logger.log(StringDecoder.decode(""));
                }
            }
        };
        handler.postDelayed(pendingBackgroundTask, 500);
    }

    public final void startCountdown() {

        // Resets the count; each onTick adds one, so getBackgroundTicks reports ticks since the
        // latest move to the background.
        backgroundTicks = 0;


        ScheduledTask task = new ScheduledTask(1013, 10 * 1000L, 1000) {
            @Override
            public void onTick(long millisFinished) {
                backgroundTicks++;
            }

            @Override
            public void onFinish() {

            }
        };

        TimerManager.getInstance().schedule(task);
    }

    public long getBackgroundTicks() {
        return backgroundTicks;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }


    public interface TrackerListener {
        void onForeground(Activity activity);

        void onBackground();
    }

    public static ForegroundTracker getInstanceFromContext(Context context) {
        if (instance == null) {
            // Only an Application can install the tracker here; any other Context with no existing
            // instance falls through to the exception.
            if (context instanceof Application) {
                install((Application) context);
            }
        }
        if (instance == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        return instance;
    }
}
