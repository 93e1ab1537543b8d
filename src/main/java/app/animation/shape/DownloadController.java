/*
 * Asks, per download source, whether to retry and whether cached data exists.
 */
package app.animation.shape;

import com.ss.android.socialbase.downloader.h.b;

public interface DownloadController {

    boolean shouldRetry(AdSettings source);
    boolean shouldRetryWithInfo(AdSettings source, b info);

    boolean hasCache(AdSettings source, b info);
}
