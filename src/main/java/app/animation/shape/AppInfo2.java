package app.animation.shape;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mk.uu.voice.change.R;

/**
 * What the app knows of itself: its context, package, channel and signing certificate.
 */
public class AppInfo2 {
    private static final AppInfo2 INSTANCE = new AppInfo2();

    public static AppInfo2 getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return AppHolder.getInstance().getContext();
    }

    public String getChannel() {
        return getContext().getString(R.string.app_channel);
    }

    public String getPackageName() {
        return getContext().getPackageName();
    }

    /** The first signing certificate, in hex; empty when the package manager has none. */
    public String getSignature() {
        try {
            PackageInfo info = getContext().getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            return info.signatures[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
