// Stand-in for the CSJ ad SDK's com.ss.android.socialbase.downloader.uo.d (download file utilities); the members its callers use are added with them.
package com.ss.android.socialbase.downloader.uo;

public class d {
}
