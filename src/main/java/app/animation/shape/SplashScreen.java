/*
 * Declares no members of its own and only extends SplashHost.
 */
package app.animation.shape;

public interface SplashScreen extends SplashHost {}
