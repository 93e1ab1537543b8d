/*
 * Keeps live tasks in a SparseArray by id and drives each one by re-posting a tick on a
 * main-thread Handler. The task itself is the token, so cancelNow can drop its pending tick.
 * schedule and cancel move to the main thread first, so the array and the tasks' fields are only
 * changed there.
 */
package app.animation.shape;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

/**
 * Runs ScheduledTasks on the main thread, one per id: scheduling an id again replaces the task running under it.
 */
public class TimerManager {
    public static final TimerManager INSTANCE = new TimerManager();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SparseArray<ScheduledTask> tasks = new SparseArray<>();

    public static TimerManager getInstance() {
        return INSTANCE;
    }

    public void schedule(final ScheduledTask task) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                cancelNow(task.id);
                task.cancelled = false;
                tasks.put(task.id, task);
                // The stop time uses elapsedRealtime, while ticks are posted on the uptimeMillis
                // clock.
                task.stopTime = SystemClock.elapsedRealtime() + task.millisInFuture;
                tick(task);
            }
        });
    }

    public void cancel(final int id) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                cancelNow(id);
            }
        });
    }

    public void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            handler.post(action);
        }
    }

    public void cancelNow(int id) {
        ScheduledTask task = tasks.get(id);
        if (task != null) {
            task.cancelled = true;
            tasks.remove(id);
            handler.removeCallbacksAndMessages(task);
        }
    }

    public void tick(final ScheduledTask task) {
        if (task.cancelled) {
            return;
        }
        long left = task.stopTime - SystemClock.elapsedRealtime();
        if (left <= 0) {
            tasks.remove(task.id);
            task.onFinish();
            return;
        }
        task.onTick(left);
        // Waits the interval or the time left, whichever is less: with a 1000 ms interval and 2500
        // ms left, onTick gets 2500, 1500 and 500, then onFinish runs 500 ms later.
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                tick(task);
            }
        }, task, SystemClock.uptimeMillis() + Math.min(task.interval, left));
    }
}
