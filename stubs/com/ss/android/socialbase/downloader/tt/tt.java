// Stand-in for the CSJ ad SDK's com.ss.android.socialbase.downloader.tt.tt (network response); the members its callers use are added with them.
package com.ss.android.socialbase.downloader.tt;

import java.io.IOException;
import java.io.InputStream;

public interface tt {
    /** The response body. */
    InputStream d() throws IOException;
}
