/*
 * Holds only the VipGuideContract view, handed to BasePresenter by the one constructor.
 */
package app.animation.shape;

/** Presenter of the VIP guide screens; the screens do their work themselves. */
public class VipGuidePresenter extends BasePresenter<VipGuideContract> {
    public VipGuidePresenter(VipGuideContract view) {
        super(view);
    }
}
