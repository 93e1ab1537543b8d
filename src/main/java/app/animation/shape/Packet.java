/*
 * Decodes one framed packet from a ByteBuffer. It reads the 12-byte prelude, checks both CRC32
 * values, splits the header block into Header entries and copies the payload. The lengths come
 * from the prelude as unsigned values, narrowed to int through PacketSizes.
 */
package app.animation.shape;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

/**
 * One framed packet: prelude (PacketHeader), headers, payload, then the CRC32 of all before it.
 */
public final class Packet {
    public final List<Header> headers;
    public final byte[] payload;

    public Packet(List<Header> headers, byte[] payload) {
        this.headers = headers;
        this.payload = payload;
    }

    /**
     * Reads one whole packet and leaves buffer just past it.
     */
    public static Packet parse(ByteBuffer buffer) {
        int start = buffer.position();
        PacketHeader header = PacketHeader.read(buffer);
        int length = PacketSizes.toInt(header.getLength());
        int headersLength = PacketSizes.toInt(header.headersLength);
        // The payload is what remains after the prelude, the headers and the 4-byte trailing CRC:
        // length 40 with 8 header bytes gives 40-12-8-4 = 16.
        int payloadLength = length - PacketHeader.SIZE - headersLength - 4;
        if (headersLength < 0 || payloadLength < 0) {
            throw new IllegalArgumentException("Invalid packet lengths: " + length + ", " + headersLength);
        }
        // The prelude CRC covers only the two length fields, its first eight bytes.
        if (crc(buffer, start, 8) != header.crc) {
            throw new IllegalArgumentException("Prelude checksum mismatch");
        }
        // The trailing CRC, read as unsigned, covers every byte from start up to itself.
        if (crc(buffer, start, length - 4) != (buffer.getInt(start + length - 4) & 0xffffffffL)) {
            throw new IllegalArgumentException("Packet checksum mismatch");
        }
        List<Header> headers = new ArrayList<>();
        // A duplicate limited to the header block stops Header.read from running into the payload.
        ByteBuffer headerBytes = buffer.duplicate();
        headerBytes.limit(buffer.position() + headersLength);
        while (headerBytes.hasRemaining()) {
            headers.add(Header.read(headerBytes));
        }
        buffer.position(buffer.position() + headersLength);
        byte[] payload = new byte[payloadLength];
        buffer.get(payload);
        // Skips the trailing CRC so the buffer ends just past the packet.
        buffer.getInt();
        return new Packet(headers, payload);
    }

    public static long crc(ByteBuffer buffer, int from, int count) {
        CRC32 crc = new CRC32();
        ByteBuffer part = buffer.duplicate();
        part.limit(from + count).position(from);
        crc.update(part);
        return crc.getValue();
    }
}
