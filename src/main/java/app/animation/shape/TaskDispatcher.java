/*
 * Spreads message snapshots over a fixed set of single-thread workers while keeping every message
 * for one id on the same worker, so those messages reach the receiver in dispatch order. dispatch
 * picks a worker under the lock on the workers list and records the id as pending, then queues the
 * snapshot outside the lock; the worker's thread passes it to the shared receiver and afterwards
 * drops one pending entry under that same lock.
 */
package app.animation.shape;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.util.FileDownloadExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TaskDispatcher {
    public final List<Worker> workers;
    public final MessageSnapshotFlow.MessageReceiver receiver;

    public TaskDispatcher(int n, MessageSnapshotFlow.MessageReceiver receiver) {
        this.receiver = receiver;
        workers = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            workers.add(new Worker(i));
        }
    }

    public void dispatch(MessageSnapshot task) {
        Worker targetWorker = null;
        try {
            synchronized (workers) {
                // Stickiness first: if this id still has a message pending on some worker, reuse
                // that worker. Otherwise take the first idle worker, else the one with fewest
                // pending; sizes 2, 1, 3 pick the second, since fewestPending of 0 means not yet
                // set.
                int taskId = task.getId();
                for (Worker worker : workers) {
                    if (worker.pendingIds.contains(taskId)) {
                        targetWorker = worker;
                        break;
                    }
                }
                if (targetWorker == null) {
                    int fewestPending = 0;
                    for (Worker worker : workers) {
                        if (worker.pendingIds.size() <= 0) {
                            targetWorker = worker;
                            break;
                        }

                        if (fewestPending == 0 || worker.pendingIds.size() < fewestPending) {
                            fewestPending = worker.pendingIds.size();
                            targetWorker = worker;
                        }
                    }
                }
                targetWorker.addId(taskId);
            }
        } finally {
            targetWorker.submit(task);
        }
    }


    public class Worker {
        public final Executor executor;
        public final List<Integer> pendingIds = new ArrayList<>();

        public Worker(int n) {
            executor = FileDownloadExecutors.newDefaultThreadPool(1, "Flow-" + n);
        }

        public void addId(int taskId) {
            pendingIds.add(taskId);
        }

        public void submit(final MessageSnapshot task) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    receiver.receive(task);
                    synchronized (workers) {
                        // Casting to Integer removes one matching entry by value rather than by
                        // index; repeated dispatches of one id add duplicates that are removed one
                        // per processed message.
                        pendingIds.remove((Integer) task.getId());
                    }
                }
            });
        }
    }
}
