package app.animation.shape;

/**
 * The type tag of a packet header value; the code is the order below.
 */
public enum ValueType {
    TRUE, FALSE, BYTE, SHORT, INTEGER, LONG, BYTE_ARRAY, STRING, TIMESTAMP, UUID;

    public static ValueType fromCode(byte code) {
        ValueType[] types = values();
        if (code < 0 || code >= types.length) {
            throw new IllegalArgumentException("Unknown header value type: " + code);
        }
        return types[code];
    }
}
