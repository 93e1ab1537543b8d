// Stand-in for the CSJ ad SDK's com.ss.android.socialbase.downloader.an.d (downloader device check); the members its callers use are added with them.
package com.ss.android.socialbase.downloader.an;

public class d {
}
