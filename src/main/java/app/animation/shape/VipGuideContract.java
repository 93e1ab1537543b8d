package app.animation.shape;

/** The VIP guide screens as their presenter sees them. */
public interface VipGuideContract extends BaseView {
}
