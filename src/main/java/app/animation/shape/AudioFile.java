/*
 * Reads the channel count, sample rate and bit depth from a WAV file's fixed 44-byte header and
 * keeps them with the file's absolute path and a mixing volume.
 */
package app.animation.shape;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A WAV file with the format read from its 44-byte header, and the gain it is to be mixed at. */
public class AudioFile {
    private String path;
    private int sampleRate;
    private int channels;
    private int bitsPerSample;
    /**
     * Starts at 1, full volume, until setVolume changes it.
     */
    private float volume = 1f;

    public static AudioFile fromFile(File file) throws IOException {
        byte[] header = new byte[44];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            // read may return fewer bytes than asked for, so this loops until all 44 bytes are in.
            // Reaching end of file first throws.
            while (read < header.length) {
                int n = in.read(header, read, header.length - read);
                if (n < 0) {
                    throw new IOException(file + ": shorter than a WAV header");
                }
                read += n;
            }
        }
        AudioFile audioFile = new AudioFile();
        audioFile.path = file.getAbsolutePath();
        // These are the canonical header offsets: channels at 22, sample rate at 24 and bits per
        // sample at 34.
        audioFile.channels = littleEndian(header, 22, 2);
        audioFile.sampleRate = littleEndian(header, 24, 4);
        audioFile.bitsPerSample = littleEndian(header, 34, 2);
        return audioFile;
    }

    /**
     * Builds an unsigned little-endian number from size bytes at offset, walking from the last
     * byte down. The bytes 80 3E 00 00 give 0x3E80, that is 16000.
     */
    private static int littleEndian(byte[] data, int offset, int size) {
        int value = 0;
        for (int i = size - 1; i >= 0; i--) {
            value = (value << 8) | (data[offset + i] & 0xFF);
        }
        return value;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public int getBitsPerSample() {
        return bitsPerSample;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
