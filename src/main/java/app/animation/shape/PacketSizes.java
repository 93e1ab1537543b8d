/*
 * Narrows a long size to int, throwing IllegalArgumentException instead of silently wrapping when
 * the value does not fit.
 */
package app.animation.shape;

public final class PacketSizes {
    public static int toInt(long size) {
        if (size < Integer.MIN_VALUE || size > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Packet size out of range: " + size);
        }
        return (int) size;
    }
}
