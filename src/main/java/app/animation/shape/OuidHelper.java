/*
 * Records once, in the shared OuidState, whether ID lookup is supported, then serves that flag and
 * the OUID itself. init must run before either getter, or both throw a RuntimeException.
 */
package app.animation.shape;

import android.content.Context;

import idsupport.core.IdSupport;

public class OuidHelper {
    public static void init(Context context) {
        OuidState.ouid = IdSupport.isSupported(context.getApplicationContext());
        OuidState.initialized = true;
    }

    /**
     * Returns the support flag captured by init, not whether init ran.
     */
    public static boolean isInitialized() {
        if (!OuidState.initialized) throw new RuntimeException("SDK Need Init First!");
        return OuidState.ouid;
    }

    public static String getOuid(Context context) {
        if (!OuidState.initialized) throw new RuntimeException("SDK Need Init First!");
        // Looks the ID up on each call and does not consult the support flag.
        return IdSupport.getId(context.getApplicationContext(), "OUID");
    }
}
