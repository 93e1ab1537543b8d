package app.animation.shape;

/**
 * The view side of the main screen for MainPresenter.
 */
public interface MainContract extends BaseView {
}
