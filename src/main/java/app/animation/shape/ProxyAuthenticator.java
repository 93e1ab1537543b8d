package app.animation.shape;

/**
 * Answers a proxy's authentication challenge.
 */
public class ProxyAuthenticator {
}
