/*
 * Callbacks that move the record screen between the recording, paused and reset states and show
 * the time.
 */
package app.animation.shape;

/** The record screen as VoiceAdjustPresenter2 drives it. */
public interface PresenterView extends BaseView {
    void showRecording();

    void pauseRecording();

    void resetRecording();

    void setTime(String time);

    void showSaveControls();
}
