/*
 * Adds nothing to BasePresenter beyond binding it to the AdContract view passed to the
 * constructor.
 */
package app.animation.shape;

/**
 * Presenter of the foreground ad screen (AdActivity); the screen drives the ad load itself.
 */
public class AdPagePresenter extends BasePresenter<AdContract> {

    public AdPagePresenter(AdContract view) {
        super(view);
    }
}
