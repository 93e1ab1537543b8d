// Stand-in for the CSJ ad SDK's com.ss.android.socialbase.downloader.e.an (downloader io utilities); the members its callers use are added with them.
package com.ss.android.socialbase.downloader.e;

public class an {
}
