/*
 * Pairs a name with a HeaderValue and reads both from a buffer, name first, then value.
 */
package app.animation.shape;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class Header {

    public final String name;

    public final HeaderValue value;

    public Header (final String name, final HeaderValue value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return "Header{" +
                "name='" + name + '\'' +
                ", value=" + value +
                '}';
    }

    public HeaderValue getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * Advances the buffer past the name and then the value. If the name cannot be decoded, the
     * exception is printed, the name stays null and the value is still read.
     */
    public static Header read(final ByteBuffer buffer) {
        String name = null;
        try {
            name = ByteBufferCodec.readString(buffer);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final HeaderValue value = HeaderValue.read(buffer);

        return new Header(name, value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Header.class != o.getClass()) return false;
        Header header = (Header) o;
        return name.equals(header.name) && value.equals(header.value);
    }

    /**
     * Combines the same two fields that equals compares, so equal headers hash alike.
     */
    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + value.hashCode();
        return result;
    }

}
