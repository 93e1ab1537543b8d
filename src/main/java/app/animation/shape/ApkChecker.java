/*
 * Decides whether a finished download still has to be marked as an APK.
 */
package app.animation.shape;

import com.ss.android.socialbase.downloader.uo.d;

/** Tells a finished ad-app download that still lacks the APK type (ApkDownloadHandler gives it the type and the .apk name). */
public class ApkChecker {
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    // settings: those of the download; null when the downloader has none for it.
    public static boolean check(d settings, String mimeType) {
        // The comparison ignores case, and a null mime type also counts as "not yet an APK".
        return settings != null && !APK_MIME_TYPE.equalsIgnoreCase(mimeType);
    }
}
