// Stand-in for the Heytap OpenID SDK core (idsupport.core.IdSupport): supported only where the OpenID service app is installed; this stand-in holds no ids.
package idsupport.core;

import android.content.Context;
import android.content.pm.PackageManager;

public class IdSupport {

    public static boolean isSupported(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.heytap.openid", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The service is not reached from this stand-in: no id. */
    public static String getId(Context context, String type) {
        return "";
    }
}
