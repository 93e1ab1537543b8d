package app.animation.shape;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;

import com.ss.android.socialbase.downloader.h.b;

import java.io.File;

/**
 * dp to px by the screen's density, for sizes fixed before any Context exists.
 */
public class DensityUtils {

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    // The package info of the APK named name in folder dir (a download's file), or null when there is none.
    public static PackageInfo getPackageInfo(Context context, b downloadInfo, String dir, String name) {
        if (dir == null || name == null) return null;
        File apk = new File(dir, name);
        if (!apk.isFile()) return null;
        return context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
    }
}
