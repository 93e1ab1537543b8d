package app.animation.shape;

/**
 * The certificates a request trusts.
 */
public class SslTrustConfig {
}
