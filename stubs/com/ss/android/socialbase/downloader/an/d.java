// Stand-in for the CSJ ad SDK's com.ss.android.socialbase.downloader.an.d (downloader device check); the members its callers use are added with them.
package com.ss.android.socialbase.downloader.an;

public class d {
    /** Whether the downloader logs its debug output (off here). */
    public static boolean d() {
        return false;
    }
}
