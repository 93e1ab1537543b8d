/*
 * Unchecked exception that carries an ad error message.
 */
package app.animation.shape;

/**
 * 广告异常
 */
public class AdException extends RuntimeException {

    public AdException(String msg) {
        super(msg);
    }
}
