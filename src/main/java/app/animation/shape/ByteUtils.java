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

    /** A 16-bit sample as two bytes in the given order. */
    public static byte[] sampleToBytes(short sample, boolean bigEndian) {
        byte[] bytes = shortToBytes(sample);
        return bigEndian ? bytes : new byte[] {bytes[1], bytes[0]};
    }

    /** The 16-bit sample stored in two bytes in the given order. */
    public static int bytesToSample(byte first, byte second, boolean bigEndian) {
        return bigEndian ? bytesToShort(first, second) : bytesToShort(second, first);
    }

    /** The mean of two 16-bit samples (b1 b2 and b3 b4), as two bytes in the same order. */
    public static byte[] mixSamples(byte b1, byte b2, byte b3, byte b4, boolean bigEndian) {
        int mean = (bytesToSample(b1, b2, bigEndian) + bytesToSample(b3, b4, bigEndian)) / 2;
        return sampleToBytes((short) mean, bigEndian);
    }

    /** The bytes as UTF-8 text. */
    public static String decodeString(byte[] data) {
        return new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }

}
