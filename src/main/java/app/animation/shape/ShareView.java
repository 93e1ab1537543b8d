package app.animation.shape;

/**
 * The share screen (ShareActivity) as its presenter sees it.
 */
public interface ShareView extends BaseView {
}
