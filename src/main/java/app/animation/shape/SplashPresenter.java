/*
 * Passes the splash screen view to BasePresenter's constructor and adds no logic of its own.
 */
package app.animation.shape;

/**
 * Presenter of the splash screen; the screen runs its own start sequence (privacy, config, splash ad).
 */
public class SplashPresenter extends BasePresenter<SplashScreen> {

    public SplashPresenter(SplashScreen view) {
        super(view);
    }
}
