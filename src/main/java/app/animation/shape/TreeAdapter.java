/*
 * Gson TypeAdapter that reads through a JsonDeserializer and writes through a JsonSerializer when
 * one is given, going through a JsonElement tree. Without one, it falls back to the adapter Gson
 * would pick after the owning factory. SingleTypeFactory, built by the two newFactory methods,
 * decides which requested types get a TreeAdapter: an exact type token, its raw type, or any
 * subtype of a given class. JsonContext sends nested serialize and deserialize calls back to the
 * same Gson instance.
 */
package app.animation.shape;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * 类型适配器实现
 * <p>将序列化和反序列化逻辑委托给回调接口，支持自定义转换行为。</p>
 * <p>未提供回调时委托给现有的 TypeAdapter。</p>
 *
 * @param <T> 要转换为 JSON 或从 JSON 转换的类型
 */
public final class TreeAdapter<T> extends TypeAdapter<T> {
    public final JsonSerializer<T>   serializer;
    public final JsonDeserializer<T> deserializer;
    public final Gson                gson;
    public final TypeToken<T>         typeToken;
    public final TypeAdapterFactory  factory;
    public final JsonContext         context  = new JsonContext();
    /**
     * Fetched on first use by getDelegate and then reused.
     */
    public TypeAdapter<T>            delegate;

    /**
     * 创建新的适配器实例
     *
     * @param s  序列化器
     * @param d  反序列化器
     * @param g  Gson 实例
     * @param tt 类型 Token
     * @param tf 工厂实例
     */
    public TreeAdapter(JsonSerializer<T> s, JsonDeserializer<T> d, Gson g, TypeToken<T> tt, TypeAdapterFactory tf) {
        serializer = s;
        deserializer = d;
        gson = g;
        typeToken = tt;
        factory = tf;
    }

    public final TypeAdapter<T> getDelegate() {
        TypeAdapter<T> d = delegate;
        // getDelegateAdapter skips past this factory, so the fallback is the next matching adapter
        // and not another TreeAdapter for the same type.
        return (d != null) ? d : (delegate = gson.getDelegateAdapter(factory, typeToken));
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        if (deserializer == null) {
            return getDelegate().read(reader);
        }
        JsonElement value = JsonElementHelper.parseElement(reader);
        // A JSON null becomes null without calling the deserializer.
        if (value.isJsonNull()) {
            return null;
        }
        return deserializer.deserialize(value, typeToken.getType(), context);
    }

    @Override
    public void write(JsonWriter writer, T o) throws IOException {
        if (serializer == null) {
            getDelegate().write(writer, o);
        } else if (o == null) {
            writer.nullValue();
        } else {
            JsonElement tree = serializer.serialize(o, typeToken.getType(), context);
            JsonElementHelper.writeElement(tree, writer);
        }
    }

    /**
     * 创建匹配指定类型的单一类型 TypeAdapterFactory
     *
     * @param tt    类型 Token
     * @param value 序列化器、反序列化器或两者兼有
     * @return 工厂实例
     */
    public static TypeAdapterFactory newFactory(TypeToken<?> tt, Object value) {
        // True only for non-parameterized types: a token for String has the same type and raw
        // type, while one for List<String> does not.
        boolean matchRawType = tt.getType() == tt.getRawType();
        return new SingleTypeFactory(value, tt, matchRawType, null);
    }

    /**
     * 创建单一类型 TypeAdapterFactory，匹配具体类型及其子类型
     *
     * @param superType 序列化器或反序列化器的具体类型
     * @param value     序列化器、反序列化器或两者兼有
     * @return 工厂实例
     */
    public static TypeAdapterFactory newFactory(Class<?> superType, Object value) {
        return new SingleTypeFactory(value, null, false, superType);
    }

    public static final class SingleTypeFactory implements TypeAdapterFactory {
        public final JsonSerializer<?>   serializer;
        public final JsonDeserializer<?> deserializer;
        public final TypeToken<?>         typeToken;
        public final boolean             matchRawType;
        public final Class<?>            hierarchyType;

        public SingleTypeFactory(Object value, TypeToken<?> typeToken, boolean matchRawType, Class<?> hierarchyType) {
            // A value that implements both interfaces serves both directions; the check below
            // requires at least one.
            serializer = value instanceof JsonSerializer ? (JsonSerializer<?>) value : null;
            deserializer = value instanceof JsonDeserializer ? (JsonDeserializer<?>) value : null;
            Preconditions.checkArgument(serializer != null || deserializer != null);
            this.typeToken = typeToken;
            this.matchRawType = matchRawType;
            this.hierarchyType = hierarchyType;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // With a token, the request must equal it, or (when matchRawType) the request's raw
            // class must equal the token's type, so a raw List token matches List<String>. Without
            // a token, any subtype matches, e.g. Number matches Integer. Returning null lets Gson
            // try the next factory.
            boolean matches = typeToken != null ? (typeToken.equals(type) || (matchRawType && typeToken.getType() == type.getRawType())) : hierarchyType.isAssignableFrom(type.getRawType());
            return matches ? new TreeAdapter(serializer, deserializer, gson, type, this) : null;
        }
    }

    /**
     * Inner class, so its calls use the enclosing adapter's Gson instance.
     */
    public final class JsonContext implements JsonSerializationContext, JsonDeserializationContext {
        @Override
        public JsonElement serialize(Object src) {
            return gson.toJsonTree(src);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc) {
            return gson.toJsonTree(src, typeOfSrc);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <R> R deserialize(JsonElement json, Type typeOfT) throws JsonParseException {
            return gson.fromJson(json, typeOfT);
        }
    }
}
