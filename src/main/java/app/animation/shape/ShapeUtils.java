/*
 * Declares an empty final class with no fields or methods.
 */
package app.animation.shape;

public final class ShapeUtils {}
