/*
 * Produces a WAV file by writing a 44-byte little-endian header followed by a byte-for-byte copy
 * of the PCM file. All sizes come from the PCM file's length and the given format, so the PCM must
 * hold exactly the described sample data. Returns true once the copy finishes; any IOException,
 * including a missing input, is logged and gives false.
 */
package app.animation.shape;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Writes a WAV file: the 44-byte RIFF header for the given format, then the raw PCM of pcmPath. */
public final class WavHeaderWriter {

    /** 32-bit samples are IEEE floats (format 3); 8 and 16 bits are integer PCM (format 1). */
    public static boolean writeHeader(String pcmPath, String wavPath, int sampleRate, int channels, int bitsPerSample) {
        long dataSize = new File(pcmPath).length();
        // Bytes per frame; for example 2 channels at 16 bits give 2 * 16 / 8 = 4, and the byte
        // rate at 44100 Hz is then 44100 * 4 = 176400.
        int blockAlign = channels * bitsPerSample / 8;
        try (InputStream in = new BufferedInputStream(new FileInputStream(pcmPath));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(wavPath))) {
            out.write(new byte[] {'R', 'I', 'F', 'F'});
            // The RIFF size counts everything after its own field: the 36 remaining header bytes
            // plus the data, i.e. the file length minus 8.
            writeInt(out, (int) (36 + dataSize));
            out.write(new byte[] {'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
            // Length of the fmt chunk body that follows: six fields totalling 16 bytes.
            writeInt(out, 16);
            writeShort(out, bitsPerSample == 32 ? 3 : 1);
            writeShort(out, channels);
            writeInt(out, sampleRate);
            writeInt(out, sampleRate * blockAlign);
            writeShort(out, blockAlign);
            writeShort(out, bitsPerSample);
            out.write(new byte[] {'d', 'a', 't', 'a'});
            writeInt(out, (int) dataSize);
            byte[] buffer = new byte[8192];
            // Copies until read returns -1 at end of file; the 8192-byte buffer never yields 0.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            Logger4.log(e.toString());
            return false;
        }
    }

    /**
     * Little-endian: the low 16 bits, then the high 16 bits, so 16 is written as 10 00 00 00.
     */
    private static void writeInt(OutputStream out, int value) throws IOException {
        writeShort(out, value);
        writeShort(out, value >>> 16);
    }

    /**
     * Writes the low byte then the next byte and drops higher bits; 0x0102 becomes 02 01.
     */
    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >>> 8) & 0xFF);
    }
}
