// Stand-in for the CSJ ad SDK's com.ss.android.socialbase.downloader.c.k (download interceptor); the members its callers use are added with them.
package com.ss.android.socialbase.downloader.c;

public interface k {
}
