package app.animation.shape;

/**
 * The view side of the foreground ad screen (AdActivity) for AdPagePresenter.
 */
public interface AdContract extends BaseView {
}
