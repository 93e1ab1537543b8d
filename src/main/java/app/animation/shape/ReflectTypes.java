/*
 * Reflection helpers that reduce a Type to its backing Class and tell whether a class is a
 * primitive or one of a fixed set of simple value types.
 */
package app.animation.shape;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ReflectTypes {

    /**
     * Get the backed class by type.
     */
    public static Class<?> toRawClass(Type type) {
        // For example, List<String> recurses on its raw type and yields List.class; any other Type
        // kind, such as a type variable or wildcard, throws.
        if (type instanceof Class) {
            return (Class<?>) type;
        }

        if (type instanceof ParameterizedType) {
            return toRawClass(((ParameterizedType) type).getRawType());
        }

        throw new IllegalArgumentException("TODO");
    }

    public static boolean isSimpleType(Class<?> clazz) {
        if (clazz.isPrimitive()) return true;

        // Only String, Void and the eight boxed primitives count; any other class, such as an enum
        // or BigDecimal, returns false.
        return clazz.equals(String.class) ||
                clazz.equals(Integer.class) ||
                clazz.equals(Long.class) ||
                clazz.equals(Double.class) ||
                clazz.equals(Float.class) ||
                clazz.equals(Boolean.class) ||
                clazz.equals(Short.class) ||
                clazz.equals(Character.class) ||
                clazz.equals(Byte.class) ||
                clazz.equals(Void.class);

    }

}
