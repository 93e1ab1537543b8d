package app.animation.shape;

public class ByteUtils {
    public static short bytesToShort(byte high, byte low) {
        return (short)(((high & 0xFF) << 8) | (low & 0xFF));
    }

    /**
     * short转byte[2]，高字节在前
     */
    public static byte[] shortToBytes(short data) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) (data >> 8 & 0xff);
        bytes[1] = (byte) (data & 0xff);
        return bytes;
    }

    /** The bytes as UTF-8 text. */
    public static String decodeString(byte[] data) {
        return new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }

}
