package app.animation.shape;

/**
 * The view side of the app's screens (BaseActivity) for their presenters.
 */
public interface BaseView extends SplashHost {
}
