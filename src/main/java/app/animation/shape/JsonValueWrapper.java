/*
 * Prepares a value for JSON output. Any array goes through ArrayConverter, and other values,
 * including null, come back as they are.
 */
package app.animation.shape;

/** Turns a Java value into its JSON form: arrays become lists (see ArrayConverter), the rest stays. */
public final class JsonValueWrapper {

    public static Object wrap(Object value) {
        if (value != null && value.getClass().isArray()) return new ArrayConverter().convert(value);
        return value;
    }
}
