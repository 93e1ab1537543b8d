package app.animation.shape;

import com.ss.android.socialbase.downloader.h.b;
import com.ss.android.socialbase.downloader.u.d;

/** Hears a download's status changes: the download info (bytes so far, total), the error if any, and the status. */
public interface DownloadCallback {
    void onStatus(b downloadInfo, d baseException, int status);
}
