/*
 * Declares a converter that reports, by raw class, whether it applies and turns a value into an
 * Object.
 */
package app.animation.shape;

public interface TypeConverter {
    boolean supports(Class<?> rawType);

    Object convert(Object value);
}
