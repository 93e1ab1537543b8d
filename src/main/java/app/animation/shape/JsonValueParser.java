/*
 * Coerces a decoded JSON value to a requested class. Checks run in this order: null, arrays,
 * already the right type, String, then numeric narrowing or string parsing. Anything unmatched is
 * returned unchanged.
 */
package app.animation.shape;

/** Turns one value read from JSON into the Java type asked for (see ArrayConverter). */
public final class JsonValueParser {

    public static Object parse(Object value, Class<?> type) {
        if (value == null) return null;
        ArrayConverter arrays = new ArrayConverter();
        if (arrays.supports(type)) return arrays.deserialize(value, type);
        // Primitive classes become their wrappers, so int and Integer are handled the same.
        Class<?> target = type.isPrimitive() ? PrimitiveWrappers.primitiveToWrapper.get(type) : type;
        if (target.isInstance(value)) return value;
        if (target == String.class) return String.valueOf(value);
        if (value instanceof Number) {
            Number number = (Number) value;
            // Narrowing uses the Number methods. 3.9 as Integer gives 3, and 300 as Byte gives 44.
            if (target == Integer.class) return number.intValue();
            if (target == Long.class) return number.longValue();
            if (target == Double.class) return number.doubleValue();
            if (target == Float.class) return number.floatValue();
            if (target == Short.class) return number.shortValue();
            if (target == Byte.class) return number.byteValue();
        }
        if (value instanceof String) {
            String text = (String) value;
            // Text that is not a number throws NumberFormatException. A Boolean is true only for
            // "true" in any case, so "yes" gives false.
            if (target == Integer.class) return Integer.valueOf(text);
            if (target == Long.class) return Long.valueOf(text);
            if (target == Double.class) return Double.valueOf(text);
            if (target == Float.class) return Float.valueOf(text);
            if (target == Boolean.class) return Boolean.valueOf(text);
        }
        // Unmatched pairs, such as a number asked for as Boolean, come back as the original object
        // and not the requested type.
        return value;
    }
}
