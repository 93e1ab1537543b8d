package app.animation.shape;

public abstract class ProgressListenerBase extends ProgressListenerRoot {

    @Override
    public void onProgress(final DownloadTask task, final int offset, final int max) {}

    @Override
    public void onTextProgress(final DownloadTask task, final String key, final boolean allow32bit,
                            final int offset, final int max) {}

    @Override
    public void onErrorWithDelay(final DownloadTask task, final Throwable e,
                              final int retryCount, final int offset) {}

    @Override
    public void onComplete(final DownloadTask task, final int offset, final int max) {}

    @Override
    public void onCancel(final DownloadTask task, final int offset, final int max) {}

    /**
     * 下载进度有更新
     *
     * @param task       This DownloadTask.
     * @param offset Bytes have been downloaded.
     * @param max    Total bytes cost by this task.
     */
    public abstract void onProgress(DownloadTask task, long offset, long max);

    /**
     * 下载进度有更新的文本信息
     *
     * @param task       This DownloadTask.
     * @param key        对应的 key
     * @param offset Bytes have been downloaded.
     * @param max    Total bytes cost by this task.
     */
    public void onTextProgress(final DownloadTask task, final String key, final boolean allow32bit, final long offset, final long max) {}

    /**
     * 重试下载
     */
    public void onErrorWithDelay(final DownloadTask task, final Throwable e,
                              final int retryCount, final long offset) {}

    /**
     * 后台下载完毕
     *
     * @param task       This DownloadTask.
     * @param offset Bytes have been downloaded.
     * @param max    Total bytes cost by this task.
     */
    public abstract void onComplete(final DownloadTask task, final long offset, final long max);

    /**
     * 后台下载被取消
     *
     * @param task       This DownloadTask.
     * @param offset Bytes have been downloaded.
     * @param max    Total bytes cost by this task.
     */
    public abstract void onCancel(final DownloadTask task, final long offset, final long max);

}
