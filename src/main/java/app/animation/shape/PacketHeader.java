/*
 * Reads the 12-byte prelude as three ints in the buffer's byte order, masking each one to an
 * unsigned value held in a long.
 */
package app.animation.shape;

import java.nio.ByteBuffer;

/**
 * The prelude of a packet: total length and headers length (unsigned 32-bit each), then the CRC32
 * of those eight bytes.
 */
public final class PacketHeader {
    public static final int SIZE = 12;

    public final long length;
    public final long headersLength;
    public final long crc;

    public PacketHeader(long length, long headersLength, long crc) {
        this.length = length;
        this.headersLength = headersLength;
        this.crc = crc;
    }

    public static PacketHeader read(ByteBuffer buffer) {
        // Masking with 0xffffffffL keeps a value with the high bit set positive, so an int of -1
        // becomes 4294967295.
        long length = buffer.getInt() & 0xffffffffL;
        long headersLength = buffer.getInt() & 0xffffffffL;
        long crc = buffer.getInt() & 0xffffffffL;
        return new PacketHeader(length, headersLength, crc);
    }

    public long getLength() {
        return length;
    }
}
