/*
 * Turns bytes into lowercase hex text, two characters per byte.
 */
package app.animation.shape;

public final class BytesFormatter {
    public static String format(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // High nibble first: byte 10 gives "0a" and byte -1 gives "ff".
            builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return builder.toString();
    }
}
