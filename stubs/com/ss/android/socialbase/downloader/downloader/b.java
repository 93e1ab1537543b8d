// Stand-in for the CSJ ad SDK's com.ss.android.socialbase.downloader.downloader.b (downloader globals); the members its callers use are added with them.
package com.ss.android.socialbase.downloader.downloader;

public class b {
    public static volatile Object hook;

    /** Sets the downloader's hook. */
    public static void d(Object downloaderHook) {
        hook = downloaderHook;
    }
}
