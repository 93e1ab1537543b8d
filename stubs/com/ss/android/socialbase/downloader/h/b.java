// Stand-in for the CSJ ad SDK's com.ss.android.socialbase.downloader.h.b (download info); the members its callers use are added with them.
package com.ss.android.socialbase.downloader.h;

public class b {
}
