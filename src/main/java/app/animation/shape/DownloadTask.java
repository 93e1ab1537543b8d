/*
 * Declares a cancellable download task with a status byte, an error and byte progress, plus nested
 * contracts that decide cancel, pause, resume and retry from a TaskError and that start work.
 */
package app.animation.shape;

public interface DownloadTask {
    void cancel();

    void free();

    byte getStatus();

    Throwable getError();

    long getDownloadedBytes();

    long getTotalBytes();

    int getId();

    interface StateHandler {
        boolean canCancel(TaskError error);

        boolean canPause(TaskError error);

        boolean canResume(TaskError error);

        boolean canRetry(TaskError error);

        Task currentResult();

        TaskError wrapError(Throwable throwable);
    }

    interface Starter {
        void start();
    }

    /** A task entry that a StateHandler accepts, checks and processes. */
    interface Item {
    }
}
