/*
 * Passes the share view to BasePresenter's constructor and adds no logic of its own.
 */
package app.animation.shape;

/**
 * Presenter of the share screen; the target grid's adapter does the sharing (AudioFocusHelper), so it holds the view only.
 */
public class SharePresenter extends BasePresenter<ShareView> {

    public SharePresenter(ShareView view) {
        super(view);
    }
}
