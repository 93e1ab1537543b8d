package app.animation.shape;

/**
 * The view side of FragPageActivity, the host of single-fragment pages; it takes MainPresenter as the main screen does.
 */
public interface PageContract extends MainContract {
}
