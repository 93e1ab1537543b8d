package app.animation.shape;

/**
 * Credentials that last a while and carry a session token.
 */
public interface TokenProvider extends Credentials {
    String getToken();

    /**
     * The "start;end" seconds the key is good for.
     */
    String buildSignatureString();
}
