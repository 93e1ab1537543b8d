// Stand-in for the CSJ ad SDK's com.bytedance.sdk.openadsdk.TTAdManager: makes the loader for a context.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
