package app.animation.shape;

/** The screen side of the login and pay-history presenters. */
public interface VipCallback {
}
