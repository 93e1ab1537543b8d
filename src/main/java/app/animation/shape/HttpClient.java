package app.animation.shape;

/**
 * The client a POST request is sent through.
 */
public class HttpClient {
}
