package app.animation.shape;

/**
 * An upload under way (RequestCall), as its callbacks see it.
 */
public interface Call {
}
