/*
 * Keeps the Context given at construction in a public final field and has no other state.
 */
package app.animation.shape;

import android.content.Context;

/** Reads the app downloader's misc config for a context (DownloaderConfig.init). */
public class MiscConfigReader {
    public final Context context;

    public MiscConfigReader(Context context) {
        this.context = context;
    }
}
