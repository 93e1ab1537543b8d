/*
 * Throws a NullPointerException with a fixed message when the value passed is null, and does
 * nothing otherwise.
 */
package app.animation.shape;

/**
 * Argument checks: a null where a value is required stops the caller with a NullPointerException.
 */
public final class ArgChecker {

    public static void requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException("required value is null");
        }
    }
}
