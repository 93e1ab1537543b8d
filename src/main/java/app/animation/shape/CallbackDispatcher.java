/*
 * Routes Task callbacks by state: a cancelled task runs at once on the calling thread, and a ready
 * task goes to a five-thread pool. Any other task is either posted alone to the main thread
 * (message 1) or queued and later moved to the main thread in batches (message 2). The queue and
 * batch are shared state guarded by lock. A non-empty batch marks a flush message as still
 * pending. After a batch runs, the handler asks the shared instance to schedule the next flush, so
 * the queue drains one batch at a time.
 */
package app.animation.shape;

import com.liulishuo.filedownloader.util.FileDownloadExecutors;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public class CallbackDispatcher {

    public static final Executor executor = FileDownloadExecutors.newDefaultThreadPool(5, "BlockCompleted");
    /**
     * Serves two purposes: canRunMore is true only while this is above zero, and scheduleFlush
     * uses it as the delay in milliseconds before a batch runs.
     */
    public static int maxRunning = 10;
    /**
     * Caps how many queued tasks one flush moves into batch while canRunMore is true.
     */
    public static int batchSize = 5;
    public final Object lock = new Object();
    /**
     * Is non-empty only between scheduleFlush filling it and runBatch clearing it on the main
     * thread.
     */
    public final ArrayList<Task> batch = new ArrayList<>();
    public final Handler handler;
    public final LinkedBlockingQueue<Task> queue = new LinkedBlockingQueue<>();

    public CallbackDispatcher() {
        this.handler = new Handler(Looper.getMainLooper(), new CallbackHandler());
    }

    public static boolean tryRunAsync(final Task task) {
        return runIfReady(task);
    }

    public static boolean runIfReady(final Task task) {
        if (!task.isReady()) {
            return false;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                task.execute();
            }
        });
        return true;
    }

    public static void scheduleFlushOf(CallbackDispatcher dispatcher) {
        dispatcher.scheduleFlush();
    }

    public static boolean canRunMore() {
        return maxRunning > 0;
    }

    public static CallbackDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    public void enqueue(Task task) {
        submit(task, false);
    }

    public void submit(Task task, boolean mustRunImmediately) {
        if (task.isCancelled()) {
            task.execute();
            return;
        }
        if (runIfReady(task)) {
            return;
        }
        // When batching is off, tasks already queued are posted ahead of the new task so they
        // still run first.
        if (!canRunMore() && !queue.isEmpty()) {
            synchronized (lock) {

                if (!queue.isEmpty()) {
                    for (Task task2 : queue) {
                        postToHandler(task2);
                    }
                }
                queue.clear();
            }
        }
        // mustRunImmediately skips the queue even when batching is on.
        if (!canRunMore() || mustRunImmediately) {
            postToHandler(task);
        } else {
            queueAndSchedule(task);
        }
    }

    // Message 1: run a single task on the main thread.
    public final void postToHandler(Task task) {
        handler.sendMessage(handler.obtainMessage(1, task));
    }

    public final void queueAndSchedule(Task task) {
        synchronized (lock) {
            queue.offer(task);
        }
        scheduleFlush();
    }

    // Message 2: run the collected batch on the main thread, then schedule the next one.
    public final void scheduleFlush() {
        final int limit;
        synchronized (lock) {
            // A pending batch means a message 2 is already in flight, and sending the same list
            // again would run its tasks twice.
            if (!batch.isEmpty()) {
                return;
            }
            if (queue.isEmpty()) {
                return;
            }
            if (!canRunMore()) {
                // With batching off, drainTo moves every queued task, and the delay below becomes
                // zero.
                queue.drainTo(batch);
                limit = 0;
            } else {
                limit = maxRunning;
                // For example, with 12 queued and batchSize 5, five tasks move now and seven wait
                // for the flush that the handler schedules after this batch.
                int batchSize = Math.min(queue.size(), CallbackDispatcher.batchSize);
                for (int i = 0; i < batchSize; i++) {
                    batch.add(queue.remove());
                }
            }
        }

        // The message carries the batch list itself, so runBatch's clear is what lets the next
        // scheduleFlush proceed.
        handler.sendMessageDelayed(handler.obtainMessage(2, batch), limit);
    }

    public static final class InstanceHolder {
        public static final CallbackDispatcher instance = new CallbackDispatcher();

        public static CallbackDispatcher getInstance() {
            return instance;
        }
    }

    public static class CallbackHandler implements Handler.Callback {

        public CallbackHandler() {}

        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                Task task = (Task) message.obj;
                task.execute();
            } else if (message.what == 2) {
                runBatch((ArrayList<Task>) message.obj);
                // Runs after runBatch has emptied the batch, because scheduleFlush returns early
                // while the batch still holds tasks.
                scheduleFlushOf(CallbackDispatcher.getInstance());
            }
            return true;
        }

        public final void runBatch(ArrayList<Task> batch) {
            for (Task task : batch) {
                // A task that is not ready runs here on the main thread instead of on the pool.
                if (!tryRunAsync(task)) {
                    task.execute();
                }
            }
            batch.clear();
        }
    }
}
