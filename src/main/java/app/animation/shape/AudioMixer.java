/*
 * Mixes a secondary WAV file into a main one from a given start time and writes the result as a
 * new WAV file. mixWavFiles copies the main file's PCM bytes up to the start offset into a
 * temporary file. It then mixes the secondary's bytes chunk by chunk with the overlapping main
 * bytes, after scaling both by their volumes, and copies any main bytes left after the overlap.
 * WavHeaderWriter then builds the output from the temporary file. Both inputs are read as PCM
 * starting at byte 44, and the output format comes from the main file alone.
 */
package app.animation.shape;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class AudioMixer {
    public static void mixWavFiles(AudioFile mainFile, AudioFile secondaryFile, AudioFile outputFile, float secondaryStartTime, float mainVolume, float secondaryVolume) {
        String filePath1 = mainFile.getPath();
        String filePath2 = secondaryFile.getPath();
        int sampleRate = mainFile.getSampleRate();
        int audioChannel = mainFile.getChannels();
        int audioEncodingBitRate = mainFile.getBitsPerSample();
        String tempFilePath = outputFile.getPath() + StringDecoder.decode("");

        RandomAccessFile inputStream1 = null;
        RandomAccessFile inputStream2 = null;
        RandomAccessFile tempAudioMixerStream = null;
        try {
            inputStream1 = new RandomAccessFile(filePath1, StringDecoder.decode(""));
            inputStream2 = new RandomAccessFile(filePath2, StringDecoder.decode(""));
            tempAudioMixerStream = new RandomAccessFile(tempFilePath, StringDecoder.decode(""));

            // Byte offset in the PCM data where the secondary audio begins, rounded down to a
            // whole frame.
            int startPosition = alignedByteCount(secondaryStartTime, sampleRate, audioChannel, audioEncodingBitRate);
            // PCM data starts after the 44-byte WAV header
            int totalSize2 = (int) inputStream2.length() - 44;

            inputStream1.seek(44L);
            // After this copy the main file's pointer sits at 44 + startPosition, so mixPcmData
            // reads the main samples that line up with the start of the secondary audio.
            copyBytes(inputStream1, tempAudioMixerStream, startPosition);

            inputStream2.seek(44L);
            mixPcmData(inputStream1, inputStream2, tempAudioMixerStream, totalSize2, mainVolume, secondaryVolume);

            // Positive only when the main audio runs past the end of the mixed region; otherwise
            // the output ends with the secondary audio.
            int remainingSize = (int) (inputStream1.getChannel().size() - 44 - (startPosition + totalSize2));
            if (remainingSize > 0) {
                // Seeking here places the main file just after the mixed region, however far
                // mixPcmData advanced it.
                inputStream1.seek(startPosition + totalSize2 + 44);
                copyBytes(inputStream1, tempAudioMixerStream, remainingSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger4.error(StringDecoder.decode("") + e.getLocalizedMessage());
            // the output header is only written when mixing succeeded
            return;
        } finally {
            if (inputStream1 != null) {
                try {
                    inputStream1.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream2 != null) {
                try {
                    inputStream2.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (tempAudioMixerStream != null) {
                try {
                    tempAudioMixerStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Only reached on success; the header uses the main file's sample rate, channels and bit
        // depth.
        WavHeaderWriter.writeHeader(tempFilePath, outputFile.getPath(), sampleRate, audioChannel, audioEncodingBitRate);
        new File(tempFilePath).delete();
    }

    /**
     * Example: 0.01 s at 22050 Hz, 2 channels, 16 bits gives 882 bytes, frameSize 4, so 882 / 4 *
     * 4 = 880, a whole frame boundary.
     */
    public static int alignedByteCount(float seconds, int sampleRate, int channels, int bitsPerSample) {
        int bytesPerSample = bitsPerSample / 8;
        int frameSize = bytesPerSample * channels;

        return (int)(seconds * sampleRate * channels * bytesPerSample) / frameSize * frameSize;
    }

    /**
     * Copies up to totalCount bytes from each stream's current position and stops early at end of
     * input. Exceptions are printed, not rethrown.
     */
    public static void copyBytes(RandomAccessFile inputStream, RandomAccessFile tempAudioMixerStream, int totalCount) {
        int size = 2048;
        if (totalCount <= 0) {
            return;
        }
        byte[] cache = new byte[Math.min(size, totalCount)];
        int offset = 0;
        try {
            while ((offset = inputStream.read(cache)) != -1) {
                tempAudioMixerStream.write(cache, 0, offset);
                totalCount -= offset;
                if (totalCount <= 0) {
                    break;
                }
                // Shrinks the buffer so the last read takes only what is left. Example: 5000 bytes
                // are copied as 2048, 2048, then 904.
                if (totalCount < size) {
                    cache = new byte[totalCount];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loop is driven by reads from the secondary stream, and totalCount counts down its
     * remaining bytes. Each main chunk is read at the same time.
     */
    public static void mixPcmData(RandomAccessFile inputStream1, RandomAccessFile inputStream2, RandomAccessFile tempAudioMixerStream, int totalCount, float mainVolume, float secondaryVolume) {
        PcmMixer mixer = PcmMixer.getInstance();
        int size = 2048;
        byte[] cache1 = new byte[size];
        byte[] cache2 = new byte[size];
        int offset = 0;

        try {
            while ((offset = inputStream2.read(cache2)) != -1) {
                int read1 = inputStream1.read(cache1);
                // When the main file has ended, read1 is -1 and the whole chunk becomes silence.
                // After a short read only the unread tail is cleared, so bytes from the previous
                // chunk are not mixed in.
                Arrays.fill(cache1, Math.max(read1, 0), cache1.length, (byte) 0);
                // scaleVolume changes the array in place and returns it, so reassigning keeps the
                // same buffer.
                cache1 = scaleVolume(cache1, mainVolume);
                cache2 = scaleVolume(cache2, secondaryVolume);
                byte[] mixedData = mixer.mix(new byte[][]{cache1, cache2});
                // Only the bytes actually read from the secondary stream are written.
                tempAudioMixerStream.write(mixedData, 0, offset);
                totalCount -= offset;
                if (totalCount <= 0) {
                    break;
                }
                if (totalCount < size) {
                    cache1 = new byte[totalCount];
                    cache2 = new byte[totalCount];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger4.error(StringDecoder.decode("") + e.getLocalizedMessage());
        }
    }

    /**
     * Treats each pair of bytes as one signed 16-bit sample, so the array length must be even. The
     * bytes are passed to ByteUtils in swapped order and written back swapped the same way.
     */
    public static byte[] scaleVolume(byte[] data, float volume) {
        for (int i = 0; i < data.length; i += 2) {
            short value = ByteUtils.bytesToShort(data[i + 1], data[i]);
            int afterScale = (int) (value * volume);
            // Clamps instead of wrapping. Example: 20000 at volume 2.0 gives 40000, which becomes
            // 32767.
            if (afterScale > Short.MAX_VALUE) {
                afterScale = Short.MAX_VALUE;
            }
            if (afterScale < Short.MIN_VALUE) {
                afterScale = Short.MIN_VALUE;
            }
            byte[] valueBytes = ByteUtils.shortToBytes((short) afterScale);
            data[i] = valueBytes[1];
            data[i + 1] = valueBytes[0];
        }
        return data;
    }
}
