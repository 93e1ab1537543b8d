package app.animation.shape;

/**
 * Settings a RequestHandler runs a request with.
 */
public class RequestConfig2 {
}
