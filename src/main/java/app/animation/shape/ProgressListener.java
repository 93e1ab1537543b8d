/*
 * Callback that receives one integer progress value per update.
 */
package app.animation.shape;

public interface ProgressListener {

    void onProgress(int progress);
}
