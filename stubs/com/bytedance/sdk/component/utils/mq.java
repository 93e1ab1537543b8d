// Stand-in for the CSJ ad SDK's com.bytedance.sdk.component.utils.mq (obfuscated log helper); the members its callers use are added with them.
package com.bytedance.sdk.component.utils;

import android.util.Log;

public class mq {
    public static void b(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }

    public static void c(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(Throwable t) {
        Log.w("mq", t);
    }
}
