/*
 * Converts between Java arrays and a JSON array form. deserialize builds a typed array element by
 * element through JsonValueParser, and convert turns any array into a List of values wrapped by
 * JsonValueWrapper.
 */
package app.animation.shape;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.alipay.a_2;

public class ArrayConverter implements ObjectDeserializer, TypeConverter {

    @Override
    public Object deserialize(Object parser, Type type) {
        // The class must match exactly, so a subclass of a_2 also gets null.
        if (!parser.getClass().equals(a_2.class)) {
            return null;
        }
        a_2 array = (a_2) parser;

        if (type instanceof GenericArrayType) {
            throw new IllegalArgumentException("Does not support generic array!");
        }
        // For String[].class the component type is String, so an a_2 whose a() returns 2 yields a
        // String[2], with each entry parsed as a String.
        Class<?> componentType = ((Class<?>) type).getComponentType();
        int length = array.a();
        Object result = Array.newInstance(componentType, length);
        for (int i = 0; i < length; i++) {
            Array.set(result, i, JsonValueParser.parse(array.a(i), componentType));
        }
        return result;
    }

    @Override
    public boolean supports(Class<?> type) {
        return type.isArray();
    }

    @Override
    public Object convert(Object obj) {
        List list = new ArrayList();
        // Works for reference and primitive arrays; primitive elements are boxed.
        int length = Array.getLength(obj);
        for (int i = 0; i < length; i++) {
            list.add(JsonValueWrapper.wrap(Array.get(obj, i)));
        }
        return list;
    }
}
