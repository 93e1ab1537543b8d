/*
 * Does all its work in the constructor. It loads the input into memory, then walks the output
 * frames, maps each one to a source position, and interpolates every channel from the two nearest
 * source frames. read() turns a sample into a double and write() clips it back into bytes. One
 * frame buffer is reused for every output frame.
 */
package app.animation.shape;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Converts interleaved little-endian PCM from one sample rate to another while constructed: reads up to
 * length bytes of in, resamples each of the channels by linear interpolation, applies the gain (dB) and
 * writes samples of dstBytes (1: unsigned 8-bit, 2: signed 16-bit) to out. Dither and the second pass
 * are not run.
 */
public final class Resampler {

    public Resampler(InputStream in, OutputStream out, int srcRate, int dstRate, int srcBytes, int dstBytes,
                     int channels, int length, double gain, int dither, boolean twoPass) throws IOException {
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reading stops at length bytes or when read returns 0 or -1. A short input just gives
        // fewer frames.
        for (int n; whole.size() < length && (n = in.read(buffer, 0, Math.min(buffer.length, length - whole.size()))) > 0; ) {
            whole.write(buffer, 0, n);
        }
        byte[] data = whole.toByteArray();
        // Trailing bytes that do not fill a whole frame are dropped.
        int srcFrames = data.length / (srcBytes * channels);
        // The long math avoids overflow. For example, 44100 frames at 44100 Hz converted to 16000
        // Hz gives 16000 frames.
        long dstFrames = (long) srcFrames * dstRate / srcRate;
        // Gain is in decibels: 6 dB gives a factor of about 2.0, and -6 dB about 0.5.
        double factor = Math.pow(10, gain / 20);
        byte[] frame = new byte[dstBytes * channels];
        for (long i = 0; i < dstFrames; i++) {
            // At 44100 to 16000 Hz, output frame 1 maps to source position 2.75625, so left is 2,
            // right is 3 and fraction is 0.75625.
            double pos = (double) i * srcRate / dstRate;
            int left = (int) pos;
            // At the last source frame, right is clamped to left, so the end repeats the final
            // sample. With no source frames, dstFrames is 0 and this loop never runs.
            int right = Math.min(left + 1, srcFrames - 1);
            double fraction = pos - left;
            for (int c = 0; c < channels; c++) {
                double a = read(data, (left * channels + c) * srcBytes, srcBytes);
                double b = read(data, (right * channels + c) * srcBytes, srcBytes);
                write(frame, c * dstBytes, dstBytes, (a + (b - a) * fraction) * factor);
            }
            out.write(frame);
        }
    }

    /** The sample at offset, scaled to -1..1. */
    private static double read(byte[] data, int offset, int bytes) {
        // 8-bit samples are unsigned and centred on 128, so byte 0 gives -1.0 and 255 gives about
        // 0.99.
        if (bytes == 1) return ((data[offset] & 0xFF) - 128) / 128.0;
        // The low byte is masked and the high byte keeps its sign, so bytes 0x00, 0x80 read as
        // -32768, which is -1.0.
        return (short) ((data[offset] & 0xFF) | (data[offset + 1] << 8)) / 32768.0;
    }

    private static void write(byte[] frame, int offset, int bytes, double value) {
        // Clipping to just under 1.0 keeps 16-bit output at or below 32767 after rounding.
        double clipped = Math.max(-1, Math.min(value, 32767 / 32768.0));
        if (bytes == 1) {
            // 8-bit output is scaled by 127, so -1.0 gives 1 and full positive gives 255.
            frame[offset] = (byte) (Math.round(clipped * 127) + 128);
        } else {
            int sample = (int) Math.round(clipped * 32768);
            // The low byte is written first, matching the little-endian input.
            frame[offset] = (byte) sample;
            frame[offset + 1] = (byte) (sample >> 8);
        }
    }
}
