/*
 * Holds two executors for the life of the process: a single-thread scheduler for delayed and
 * serial work, and a cached pool for IO that grows as needed.
 */
package app.animation.shape;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs the download module's background work: after a delay in seconds, or at once on the IO pool or the single worker. */
public class TaskExecutor {
    public static final TaskExecutor INSTANCE = new TaskExecutor();

    /**
     * One thread, so delayed and non-IO tasks run one at a time in order of submission or due
     * time, and a slow task holds up the rest.
     */
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * A cached pool reuses idle threads, creates new ones when all are busy and ends threads that
     * stay idle for a minute.
     */
    public final ExecutorService ioPool = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task, int delaySeconds) {
        // A delay of 0 or less runs the task as soon as the scheduler thread is free.
        scheduler.schedule(task, delaySeconds, TimeUnit.SECONDS);
    }

    public void execute(Runnable task, boolean io) {
        if (io) {
            ioPool.execute(task);
        } else {
            scheduler.execute(task);
        }
    }
}
