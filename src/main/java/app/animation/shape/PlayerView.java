/*
 * Callbacks that switch the preview between playing and stopped and show its length.
 */
package app.animation.shape;

/** The voice adjust screen as AdjustVoicePresenter drives its preview. */
public interface PlayerView extends BaseView {
    void showDuration(String duration);

    void showStopped();

    void showPlaying();
}
