/*
 * A presenter with no logic of its own; it only passes the view to BasePresenter.
 */
package app.animation.shape;

/**
 * Presenter of the help page; its questions open and close in the page itself, so it holds the view only.
 */
public class HelpPresenter extends BasePresenter<FloatVoiceListener> {

    public HelpPresenter(FloatVoiceListener view) {
        super(view);
    }
}
