/*
 * Callbacks for one transfer: start, progress, success with request times, failure, error, and a
 * retry decision.
 */
package app.animation.shape;

public interface TransferListener {
    void onStart();

    void onProgress(long progress);

    void onSuccess(TransferResult result, long requestStart, long requestEnd);

    void onFailure(Exception e);

    void onError(Exception e);

    boolean shouldRetry(Exception e);
}
