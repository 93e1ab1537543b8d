// Stand-in for the CSJ ad SDK's com.ss.android.downloadlib.activity.TTDelegateActivity (download permission activity); the members its callers use are added with them.
package com.ss.android.downloadlib.activity;

public class TTDelegateActivity extends android.app.Activity {
    /** Asks for the permissions under the stamp; the stand-in shows no request, so no answer comes back. */
    public static void 〇Ooo(String stamp, String[] permissions) {
    }
}
