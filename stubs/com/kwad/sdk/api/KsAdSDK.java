// Stand-in for the KS (Kuaishou) ad SDK's com.kwad.sdk.api.KsAdSDK: init with an app id, then hands out the load manager.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static KsLoadManager loadManager;

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig config) {
        // The context and config, and so the app id, are ignored here; the real SDK is started
        // with them.
        loadManager = new KsLoadManager();
    }

    public static boolean haseInit() {
        return loadManager != null;
    }

    /** Null until {@link #init} ran. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
