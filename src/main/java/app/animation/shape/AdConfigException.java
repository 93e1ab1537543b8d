/*
 * Unchecked, so methods can throw it without declaring it; it keeps only a message and no cause.
 */
package app.animation.shape;

/**
 * A value the ad code needs is missing (a system service, a view's parent, a config part).
 */
public class AdConfigException extends RuntimeException {
    public AdConfigException(String message) {
        super(message);
    }
}
