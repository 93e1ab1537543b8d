/*
 * Declares an empty public class that has no fields or methods.
 */
package app.animation.shape;

public class AdHelper {
}
