package app.animation.shape;

/** Something loaded for display whose outcome AdStateListener hears. */
public interface AdDisplayable {
}
