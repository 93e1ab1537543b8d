/*
 * Stateless image-loading progress listener that ignores every update and is shared through its
 * single INSTANCE.
 */
package app.animation.shape;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public final class NoOpProgressListener implements ImageLoadingProgressListener {
    public static final NoOpProgressListener INSTANCE = new NoOpProgressListener();

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // Progress updates are ignored.
    }
}
