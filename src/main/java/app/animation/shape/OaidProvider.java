/*
 * Returns the OAID for a context through OuidHelper, or null when the context is null or the
 * helper is not initialized. The support check is logged.
 */
package app.animation.shape;

import android.content.Context;

public class OaidProvider implements IdSupplier2 {

    @Override
    public String getOaid(Context context) {
        if (context == null) {
            return null;
        }
        boolean isSupported = OuidHelper.isInitialized();
        Logger2.log("getOAID", "isSupported", isSupported);
        if (!isSupported) {
            return null;
        }
        return OuidHelper.getOuid(context);
    }
}
