package app.animation.shape;

/**
 * A key pair a request is signed with.
 */
public interface Credentials {
    String getKeyId();

    String getKey();
}
