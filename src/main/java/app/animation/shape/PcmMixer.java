/*
 * A shared instance adds the samples at each position of all buffers into one output as long as
 * the longest buffer.
 */
package app.animation.shape;

/** Mixes 16-bit little-endian PCM buffers sample by sample, clipping the sum. */
public class PcmMixer {
    private static final PcmMixer INSTANCE = new PcmMixer();

    public static PcmMixer getInstance() {
        return INSTANCE;
    }

    public byte[] mix(byte[][] buffers) {
        int length = 0;
        for (byte[] buffer : buffers) {
            length = Math.max(length, buffer.length);
        }
        byte[] out = new byte[length];
        // Steps by two bytes. A buffer shorter than the output adds nothing past its end, and a
        // trailing odd byte stays zero.
        for (int i = 0; i + 1 < length; i += 2) {
            int sum = 0;
            for (byte[] buffer : buffers) {
                if (i + 1 < buffer.length) {
                    sum += ByteUtils.bytesToShort(buffer[i + 1], buffer[i]);
                }
            }
            // Clipping turns 30000 + 10000 = 40000 into 32767 instead of letting it wrap negative.
            short sample = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum));
            byte[] bytes = ByteUtils.shortToBytes(sample);
            out[i] = bytes[1];
            out[i + 1] = bytes[0];
        }
        return out;
    }
}
