/*
 * Checked exception that carries a message, an underlying cause, or both, each passed straight to
 * Exception's matching constructor.
 */
package app.animation.shape;

public class ConfigException extends Exception {

    public ConfigException(String message,Throwable cause) {
        super(message,cause);
    }

    public ConfigException(String message) {
        super(message);
    }

    public ConfigException( Throwable cause) {
        super(cause);
    }
}
