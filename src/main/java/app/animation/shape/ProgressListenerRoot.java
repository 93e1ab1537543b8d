/*
 * A base listener with five abstract hooks for a download task; each receives the task and its
 * byte positions as ints.
 */
package app.animation.shape;

/** Hears a DownloadTask's progress, retries, completion and cancel in int byte counts (ProgressListenerBase widens them to long). */
public abstract class ProgressListenerRoot {
    public abstract void onProgress(DownloadTask task, int offset, int max);

    public abstract void onTextProgress(DownloadTask task, String key, boolean allow32bit, int offset, int max);

    /**
     * Receives the error together with retryCount and the offset at that moment.
     */
    public abstract void onErrorWithDelay(DownloadTask task, Throwable e, int retryCount, int offset);

    public abstract void onComplete(DownloadTask task, int offset, int max);

    public abstract void onCancel(DownloadTask task, int offset, int max);
}
