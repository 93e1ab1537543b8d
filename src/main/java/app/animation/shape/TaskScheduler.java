/*
 * Runs DownloadTask.Starter jobs on a shared background pool. The single TaskScheduler is created
 * lazily through InstanceHolder, and the holder's static block also registers a
 * LauncherTaskHandler with TaskRegistry. submit wraps each Starter in a TaskRunnable and hands it
 * to a three-thread pool named "LauncherTask", fed by an unbounded LinkedBlockingQueue. On a pool
 * thread, the runnable calls start() unless it has been marked cancelled.
 */
package app.animation.shape;

import com.liulishuo.filedownloader.util.FileDownloadExecutors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskScheduler {
    public final ExecutorHolder executor = new ExecutorHolder();

    /**
     * This class loads on the first getInstance call, which builds the instance and runs the
     * registration at that point and not before.
     */
    public static class InstanceHolder {
        public static final TaskScheduler INSTANCE = new TaskScheduler();

        static {
            TaskRegistry
                    .getInstance()
                    .register(new LauncherTaskHandler());
        }

        public static TaskScheduler getInstance() {
            return INSTANCE;
        }
    }

    public static TaskScheduler getInstance() {
        return InstanceHolder.getInstance();
    }

    public synchronized void submit(DownloadTask.Starter task) {
        executor.execute(task);
    }

    public static class ExecutorHolder {
        public ThreadPoolExecutor executor;
        public LinkedBlockingQueue<Runnable> queue;

        public ExecutorHolder() {
            createExecutor();
        }

        public void execute(DownloadTask.Starter task) {
            executor.execute(new TaskRunnable(task));
        }

        public final void createExecutor() {
            queue = new LinkedBlockingQueue<>();
            executor = FileDownloadExecutors.newDefaultThreadPool(3, queue, "LauncherTask");
        }
    }

    public static class TaskRunnable implements Runnable {
        public final DownloadTask.Starter task;
        public boolean cancelled;

        public TaskRunnable(DownloadTask.Starter task) {
            this.task = task;
            cancelled = false;
        }

        /**
         * A wrapper also counts as equal to the raw Starter it holds, so a Starter can be compared
         * directly against wrapped entries.
         */
        @Override
        public boolean equals(Object o) {
            return super.equals(o)
                    || o == task;
        }

        @Override
        public void run() {
            // A cancelled runnable returns without calling start(), so the flag has to be set
            // before a pool thread picks the runnable up.
            if (cancelled) {
                return;
            }

            task.start();
        }
    }
}
