package app.animation.shape;

/**
 * A response that a BundleParser reads.
 */
public class HttpResponse {
}
