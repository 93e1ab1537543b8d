/*
 * Carries an int errorCode along with a message or cause. The message-and-cause constructor leaves
 * errorCode at 0.
 */
package app.animation.shape;

/**
 * A failure on the client's side: bad arguments, the network, a body it could not read.
 */
public class NetworkException extends ConfigException {
    public int errorCode;

    public NetworkException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public NetworkException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
