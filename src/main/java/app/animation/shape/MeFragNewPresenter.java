/*
 * Presenter for the Me page; it only stores its view through BasePresenter.
 */
package app.animation.shape;

/**
 * Presenter of the Me page; the page reads the user and VIP state itself, so it holds the view only.
 */
public class MeFragNewPresenter extends BasePresenter<MeView> {

    public MeFragNewPresenter(MeView view) {
        super(view);
    }
}
