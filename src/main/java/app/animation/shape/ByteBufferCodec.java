/*
 * Reads length-prefixed byte arrays and UTF-8 strings from a ByteBuffer, advancing its position
 * past what it reads.
 */
package app.animation.shape;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public final class ByteBufferCodec {

    /**
     * Reads an unsigned 16-bit length, then that many bytes.
     */
    public static byte[] readBytes(ByteBuffer buffer) {
        // & 0xffff reads the short as unsigned, so a stored -1 means a length of 65535 bytes.
        byte[] bytes = new byte[buffer.getShort() & 0xffff];
        buffer.get(bytes);
        return bytes;
    }

    public static String readString(ByteBuffer buffer) throws UnsupportedEncodingException {
        return new String(readBytes(buffer), "UTF-8");
    }
}
