/*
 * Reads the whole PCM file into memory, averages it to mono if asked, resamples it from 44100 Hz
 * and widens it to float if asked. The samples then go to a temporary file beside the target, and
 * WavHeaderWriter builds the WAV from that file. The temporary file is deleted on every exit.
 */
package app.animation.shape;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/**
 * The last step of AudioTranscoder: its decoded PCM (16-bit stereo little-endian at 44100 Hz) becomes a
 * WAV file of the target rate, channels (1, else 2) and bits (8, 16 or 32-bit float).
 */
public final class PcmToWavConverter {

    public static final int SOURCE_RATE = 44100;

    public static boolean convert(String pcmPath, String wavPath, int sampleRate, int channels, int bits) {
        String tempPath = wavPath + ".pcm";
        try {
            byte[] pcm = Files.readAllBytes(new File(pcmPath).toPath());
            int outChannels = channels == 1 ? 1 : 2;
            if (outChannels == 1) pcm = toMono(pcm);
            ByteArrayOutputStream resampled = new ByteArrayOutputStream();
            // Passes 1 for 8-bit output and 2 otherwise, so 32-bit output is resampled as 16-bit
            // and only widened to float afterwards.
            new Resampler(new ByteArrayInputStream(pcm), resampled, SOURCE_RATE, sampleRate, 2, bits == 8 ? 1 : 2,
                    outChannels, Integer.MAX_VALUE, 0.0, 0, false);
            byte[] out = bits == 32 ? toFloat(resampled.toByteArray()) : resampled.toByteArray();
            try (OutputStream temp = new FileOutputStream(tempPath)) {
                temp.write(out);
            }
            // The header records 8 or 32 as given and any other request as 16, which matches the
            // 16-bit data; a request for 24 gives 16.
            return WavHeaderWriter.writeHeader(tempPath, wavPath, sampleRate, outChannels, bits == 8 || bits == 32 ? bits : 16);
        } catch (IOException e) {
            Logger4.log(e.toString());
            return false;
        } finally {
            new File(tempPath).delete();
        }
    }

    private static byte[] toMono(byte[] stereo) {
        ByteBuffer in = ByteBuffer.wrap(stereo).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer out = ByteBuffer.allocate(stereo.length / 4 * 2).order(ByteOrder.LITTLE_ENDIAN);
        while (in.remaining() >= 4) out.putShort((short) ((in.getShort() + in.getShort()) / 2));
        return out.array();
    }

    private static byte[] toFloat(byte[] pcm16) {
        ByteBuffer in = ByteBuffer.wrap(pcm16).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer out = ByteBuffer.allocate(pcm16.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        while (in.remaining() >= 2) out.putFloat(in.getShort() / 32768f);
        return out.array();
    }
}
