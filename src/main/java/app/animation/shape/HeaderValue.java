/*
 * Typed header values decoded from bytes: each subclass holds one final value of its kind and
 * reports a ValueType tag, and the static read method turns a tag byte and its payload from a
 * ByteBuffer into the matching subclass. Booleans use two tags, TRUE and FALSE, so their value
 * lives in the tag and no payload follows it. Equality needs the exact same class and an equal
 * value, so an IntegerValue never equals a LongValue holding the same number. Only StringValue
 * answers getString, and the of factories cover just int, byte[] and String.
 */
package app.animation.shape;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Date;
import java.util.UUID;

public abstract class HeaderValue {
    /**
     * The base version throws IllegalStateException and only StringValue overrides it, so check
     * that getType() is STRING before calling.
     */
    public String getString() {
        throw new IllegalStateException();
    }

    /**
     * This is the tag that read switches on; for BooleanValue it depends on the held value rather
     * than being fixed.
     */
    public abstract ValueType getType();

    /**
     * Only int, byte[] and String have factories; the other kinds are built with their
     * constructors.
     */
    public static HeaderValue of(int val) {
        return new IntegerValue(val);
    }

    public static HeaderValue of(byte[] val) {
        return new ByteArrayValue(val);
    }

    public static HeaderValue of(String val) {
        return new StringValue(val);
    }

    public static final class BooleanValue extends HeaderValue {
        public final boolean value;

        public BooleanValue(boolean val) {
            value = val;
        }

        @Override
        public ValueType getType() {
            // The tag carries the value itself: true gives TRUE and false gives FALSE, matching
            // the two payload-free cases in read.
            return value ? ValueType.TRUE : ValueType.FALSE;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            // This compares exact classes instead of using instanceof, and every other subclass
            // does the same, so values of different kinds never compare equal.
            if (obj == null || obj.getClass() != BooleanValue.class) {
                return false;
            }

            BooleanValue that = (BooleanValue) obj;
            return this.value == that.value;
        }

        @Override
        public int hashCode() {
            // true hashes to 1 and false to 0, consistent with equals comparing only the flag.
            return value ? 1 : 0;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    public static final class ByteValue extends HeaderValue {
        public final byte value;

        public ByteValue(byte val) {
            value = val;
        }

        @Override
        public ValueType getType() {
            return ValueType.BYTE;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || obj.getClass() != ByteValue.class) {
                return false;
            }

            ByteValue that = (ByteValue) obj;
            return this.value == that.value;
        }

        @Override
        public int hashCode() {
            // The byte widens to int with sign extension, so a byte of -1 hashes to -1 and 127
            // hashes to 127.
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    public static final class ShortValue extends HeaderValue {
        public final short value;

        public ShortValue(short val) {
            value = val;
        }

        @Override
        public ValueType getType() {
            return ValueType.SHORT;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || obj.getClass() != ShortValue.class) {
                return false;
            }

            ShortValue that = (ShortValue) obj;
            return this.value == that.value;
        }

        @Override
        public int hashCode() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    public static final class IntegerValue extends HeaderValue {
        public final int value;

        public IntegerValue(int val) {
            value = val;
        }

        @Override
        public ValueType getType() {
            return ValueType.INTEGER;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || obj.getClass() != IntegerValue.class) {
                return false;
            }

            IntegerValue that = (IntegerValue) obj;
            return this.value == that.value;
        }

        @Override
        public int hashCode() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    public static final class LongValue extends HeaderValue {
        public final long value;

        public LongValue(long val) {
            value = val;
        }

        @Override
        public ValueType getType() {
            return ValueType.LONG;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || obj.getClass() != LongValue.class) {
                return false;
            }

            LongValue that = (LongValue) obj;
            return this.value == that.value;
        }

        @Override
        public int hashCode() {
            // This folds the high 32 bits into the low ones, giving the same result as
            // Long.hashCode: for 1L << 32 the XOR is 0x100000001 and the int cast keeps 1.
            return (int) (value ^ (value >>> 32));
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    public static final class ByteArrayValue extends HeaderValue {
        public final byte[] value;

        public ByteArrayValue(byte[] val) {
            // Null is rejected here, and the array is stored by reference, so equals and hashCode
            // read whatever bytes it holds at the time of the call.
            Preconditions.checkNotNull(val, "value");
            value = val;
        }

        @Override
        public ValueType getType() {
            return ValueType.BYTE_ARRAY;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || obj.getClass() != ByteArrayValue.class) {
                return false;
            }

            ByteArrayValue that = (ByteArrayValue) obj;
            // Compares contents, so two distinct arrays with the same bytes are equal and also
            // share a hash code.
            return Arrays.equals(this.value, that.value);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(value);
        }

        @Override
        public String toString() {
            return BytesFormatter.format(value);
        }
    }

    /**
     * The only subclass whose getString returns a value; the constructor rejects null, so value is
     * never null.
     */
    public static final class StringValue extends HeaderValue {
        public final String value;

        public StringValue(String val) {
            Preconditions.checkNotNull(val, "value");
            value = val;
        }

        @Override
        public String getString() {
            return value;
        }

        @Override
        public ValueType getType() {
            return ValueType.STRING;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || obj.getClass() != StringValue.class) {
                return false;
            }

            StringValue that = (StringValue) obj;
            return this.value.equals(that.value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            // The text is wrapped in double quotes, so the string abc prints as "abc", which sets
            // it apart from numbers in logs.
            return "\"" + value + "\"";
        }
    }

    /**
     * Holds a Date, and its binary form is the Date's millisecond time as one long.
     */
    public static final class TimestampValue extends HeaderValue {
        public final Date value;

        public TimestampValue(Date val) {
            Preconditions.checkNotNull(val, "value");
            value = val;
        }

        public static TimestampValue read(ByteBuffer buffer) {
            // Reads one 8-byte long in the buffer's current byte order and treats it as
            // milliseconds since the epoch, advancing the position by 8.
            long timeMs = buffer.getLong();
            return new TimestampValue(new Date(timeMs));
        }

        @Override
        public ValueType getType() {
            return ValueType.TIMESTAMP;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || obj.getClass() != TimestampValue.class) {
                return false;
            }

            TimestampValue that = (TimestampValue) obj;
            return this.value.equals(that.value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return value.toString();
        }
    }

    /**
     * Holds a UUID, whose binary form is its two 64-bit halves.
     */
    public static final class UuidValue extends HeaderValue {
        public final UUID value;

        public UuidValue(UUID val) {
            Preconditions.checkNotNull(val, "value");
            value = val;
        }

        public static UuidValue read(ByteBuffer buffer) {
            // The most significant half comes first and then the least significant, so the payload
            // is 16 bytes and the position advances by 16.
            long mostBits = buffer.getLong();
            long leastBits = buffer.getLong();
            return new UuidValue(new UUID(mostBits, leastBits));
        }

        @Override
        public ValueType getType() {
            return ValueType.UUID;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || obj.getClass() != UuidValue.class) {
                return false;
            }

            UuidValue that = (UuidValue) obj;
            return this.value.equals(that.value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return value.toString();
        }
    }

    // The first byte is the type tag, followed by the type's payload.
    public static HeaderValue read(ByteBuffer buffer) {
        // This consumes exactly one byte for the tag before any payload, so the buffer must be
        // positioned at the start of a value.
        ValueType valueType = ValueType.fromCode(buffer.get());
        switch (valueType) {
            // TRUE and FALSE are complete with the tag alone, and no further bytes are read.
            case TRUE:
                return new BooleanValue(true);
            case FALSE:
                return new BooleanValue(false);
            case STRING:
                // An UnsupportedEncodingException from the string reader is printed and rethrown
                // as an unchecked IllegalStateException, so read declares no checked exception.
                try {
                    String string = ByteBufferCodec.readString(buffer);
                    return HeaderValue.of(string);
                }
                catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    throw new IllegalStateException();
                }
            case BYTE_ARRAY:
                byte[] bytes = ByteBufferCodec.readBytes(buffer);
                return HeaderValue.of(bytes);
            // BYTE, SHORT, INTEGER and LONG read 1, 2, 4 and 8 bytes in the buffer's byte order,
            // leaving the position just past the value.
            case BYTE:
                return new ByteValue(buffer.get());
            case SHORT:
                return new ShortValue(buffer.getShort());
            case INTEGER:
                return HeaderValue.of(buffer.getInt());
            case LONG:
                return new LongValue(buffer.getLong());
            case TIMESTAMP:
                return TimestampValue.read(buffer);
            case UUID:
                return UuidValue.read(buffer);
            default:
                // Any tag without a case above ends here, and by then the tag byte has already
                // been consumed from the buffer.
                throw new IllegalStateException();
        }
    }
}
