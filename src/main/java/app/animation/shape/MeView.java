package app.animation.shape;

/**
 * The view side of the Me page (MeFragNew).
 */
public interface MeView extends SplashHost {
}
