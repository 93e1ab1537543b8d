/*
 * Shares one cached thread pool through a singleton; the pool starts a thread when none is idle
 * and reuses idle ones, so submitted tasks run in parallel with no set order.
 */
package app.animation.shape;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work (audio files, asset copies) off the main thread. */
public class BackgroundExecutor {
    public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
