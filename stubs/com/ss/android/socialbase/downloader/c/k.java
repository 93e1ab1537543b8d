// Stand-in for the CSJ ad SDK's com.ss.android.socialbase.downloader.c.k (download interceptor); the members its callers use are added with them.
package com.ss.android.socialbase.downloader.c;

import com.ss.android.socialbase.downloader.h.b;

public interface k {
    /** Works on the download info of a finished download. */
    void d(b downloadInfo) throws com.ss.android.socialbase.downloader.u.d;

    /** Whether this interceptor applies to the download. */
    boolean hc(b downloadInfo);
}
