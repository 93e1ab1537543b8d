/*
 * A checked exception that carries only a message.
 */
package app.animation.shape;

public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
