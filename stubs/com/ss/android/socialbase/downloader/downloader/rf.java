// Stand-in for the CSJ ad SDK's com.ss.android.socialbase.downloader.downloader.rf (reserve-wifi listener); the members its callers use are added with them.
package com.ss.android.socialbase.downloader.downloader;

public interface rf {
}
