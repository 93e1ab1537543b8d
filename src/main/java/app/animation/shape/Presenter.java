/*
 * Concrete presenter bound to a plain BaseView, adding nothing beyond BasePresenter's constructor.
 */
package app.animation.shape;

public class Presenter extends BasePresenter<BaseView> {
    public Presenter(BaseView v) {
        super(v);
    }
}
