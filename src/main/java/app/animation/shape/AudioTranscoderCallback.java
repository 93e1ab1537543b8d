/*
 * A listener with no default bodies, so an implementer must supply all three methods.
 */
package app.animation.shape;

/** What AudioTranscoder reports: the end of a transcode and its progress in percent (on the main thread). */
public interface AudioTranscoderCallback {

    void onSuccess();

    void onFailure();

    void onProgress(int progress);
}
