// Stand-in for the CSJ ad SDK's com.ss.android.socialbase.downloader.uo.d (settings of one download); the members its callers use are added with them.
package com.ss.android.socialbase.downloader.uo;

import org.json.JSONObject;

public class d {
    public final JSONObject values;

    public d(JSONObject values) {
        this.values = values;
    }

    /** The settings of the download with this id: the stand-in's downloader sets none for any download. */
    public static d d(int downloadId) {
        return new d(new JSONObject());
    }

    /** The int setting under the key, 0 when unset. */
    public int hc(String key) {
        return values.optInt(key);
    }
}
