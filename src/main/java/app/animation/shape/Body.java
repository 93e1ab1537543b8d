package app.animation.shape;

/**
 * The body an append upload carries.
 */
public class Body {
}
