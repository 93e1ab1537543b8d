// Stand-in for the CSJ ad SDK's com.ss.android.socialbase.downloader.u.d (download error); the members its callers use are added with them.
package com.ss.android.socialbase.downloader.u;

public class d extends Exception {
    public d() {
    }

    public d(String message, Throwable cause) {
        super(message, cause);
    }
}
