/*
 * Reads the app's channel, package name and a hex digest of its signing certificate through the
 * context that AppHolder keeps.
 */
package app.animation.shape;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/** The app's own facts, from the context AppHolder holds: channel, package name and signing signature. */
public class AppInfo2 {

    public static Context getContext() {
        return AppHolder.getContext();
    }

    public String getChannel() {
        return AppHolder.getInstance().channel;
    }

    public String getPackageName() {
        return getContext().getPackageName();
    }

    // Digest (HashUtils) of the first signing certificate; empty when the package has none
    @SuppressWarnings("deprecation")
    public String getSignature() {
        // The catch covers every failure, including a null context before AppHolder.init, so
        // callers never see an exception from here.
        try {
            Signature[] signatures = getContext().getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            return HashUtils.toHexDigest(signatures[0].toCharsString());
        } catch (Exception e) {
            return "";
        }
    }
}
