/*
 * A checked exception that carries only a message, so callers must catch it or declare it.
 */
package app.animation.shape;

public class SignerException extends Exception {
    public SignerException(String message) {
        super(message);
    }
}
