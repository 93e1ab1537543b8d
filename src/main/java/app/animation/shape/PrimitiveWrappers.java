/*
 * Maps each primitive class, including void, to its wrapper class for use in reflection. The
 * static initializer fills a forward and a reverse map through add, but only the forward map is
 * published, as an unmodifiable view. isPrimitive and wrap both look up in that map.
 */
package app.animation.shape;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PrimitiveWrappers {
    public static final Map<Class<?>, Class<?>> primitiveToWrapper;
    static {
        Map<Class<?>, Class<?>> primToWrap = new HashMap(16);
        Map<Class<?>, Class<?>> wrapToPrim = new HashMap(16);
        add(primToWrap, wrapToPrim, Boolean.TYPE, Boolean.class);
        add(primToWrap, wrapToPrim, Byte.TYPE, Byte.class);
        add(primToWrap, wrapToPrim, Character.TYPE, Character.class);
        add(primToWrap, wrapToPrim, Double.TYPE, Double.class);
        add(primToWrap, wrapToPrim, Float.TYPE, Float.class);
        add(primToWrap, wrapToPrim, Integer.TYPE, Integer.class);
        add(primToWrap, wrapToPrim, Long.TYPE, Long.class);
        add(primToWrap, wrapToPrim, Short.TYPE, Short.class);
        add(primToWrap, wrapToPrim, Void.TYPE, Void.class);
        primitiveToWrapper = Collections.unmodifiableMap(primToWrap);
        // the reverse map is built but not kept
        Collections.unmodifiableMap(wrapToPrim);
    }

    public static void add(Map<Class<?>, Class<?>> forward, Map<Class<?>, Class<?>> backward, Class<?> key, Class<?> value) {
        forward.put(key, value);
        backward.put(value, key);
    }

    /**
     * True only for the nine primitive Class keys. Wrapper classes and other Type objects give
     * false.
     */
    public static boolean isPrimitive(Type type) {
        return primitiveToWrapper.containsKey(type);
    }

    /**
     * Example: int.class returns Integer.class, while String.class or Integer.class comes back
     * unchanged. The argument goes through NullChecks.checkNotNull before the lookup.
     */
    public static <T> Class<T> wrap(Class<T> c) {
        NullChecks.checkNotNull(c);
        @SuppressWarnings("unchecked")
        Class<T> wrapped = (Class<T>) primitiveToWrapper.get(c);
        return (wrapped == null) ? c : wrapped;
    }
}
