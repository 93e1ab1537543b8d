package app.animation.shape;

/**
 * What a DownloadRequest reports, on the main thread.
 */
public interface DownloadListener {

    void onSuccess(DownloadRequest request);

    void onError(DownloadRequest request, Throwable throwable);
}
