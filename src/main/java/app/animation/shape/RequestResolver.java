/*
 * A plain holder of two strings, with no checks or defaults.
 */
package app.animation.shape;

/**
 * What a signer works out for a request: the Authorization value and the session token to send.
 */
public class RequestResolver {
    public String authorization;
    public String token;
}
