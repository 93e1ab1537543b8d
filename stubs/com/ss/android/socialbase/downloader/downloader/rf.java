// Stand-in for the CSJ ad SDK's com.ss.android.socialbase.downloader.downloader.rf (reserve-wifi listener); the members its callers use are added with them.
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.h.b;

public interface rf {
    /** A download was paused to wait for Wi-Fi: its info, the reserve status and where the reservation came from. */
    void d(b info, int reserveWifiStatus, int reserveWifiSource);
}
