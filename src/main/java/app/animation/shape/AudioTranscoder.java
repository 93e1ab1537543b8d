/*
 * Turns the first track of an audio file into a PCM file and then a WAV file. transcode calls
 * transcodeInternal, which opens the source with MediaExtractor, reads format values with
 * defaults, bounds the time window to the track duration and configures a MediaCodec decoder.
 * decodeToFile pumps samples through that decoder, reshapes each output chunk toward two-channel
 * 16-bit data, writes it, and resamples the file in place when the rate is not 44100. resampleFile
 * then wraps the PCM into the WAV path. Progress is posted to the main thread through the shared
 * Handler, while success or failure is reported on the calling thread.
 */
package app.animation.shape;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 解码音频文件并输出为 WAV
 */
public class AudioTranscoder {

    /**
     * Holds the shared instance that getInstance creates on first use.
     */
    public static AudioTranscoder instance = null;

    /**
     * Byte order flag handed to every ByteUtils call in the channel converters; changing it
     * changes how each 16-bit sample is packed and read.
     */
    public static boolean bigEndian = false;

    static {
        StringLookup.decode("");
        StringLookup.decode("");
        StringLookup.decode("");
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static AudioTranscoder getInstance() {
        if (instance == null) {
            synchronized (AudioTranscoder.class) {
                if (instance == null) {
                    instance = new AudioTranscoder();
                }
            }
        }
        return instance;
    }

    /**
     * Bound to the main looper, so postProgress delivers onProgress on the UI thread whatever
     * thread does the decoding.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Decodes the whole track, since -1 and -1 mean the full duration, and asks for 44100 Hz, two
     * channels and 16 bits. onSuccess or onFailure runs synchronously here, so a caller on the
     * main thread blocks until decoding ends.
     */
    public boolean transcode(String src, String targetWav, final AudioTranscoderCallback audioTranscoderCallback) {
        boolean result = transcodeInternal(src, targetWav, true, -1, -1, audioTranscoderCallback);
        if (audioTranscoderCallback != null) {
            if (result) {
                audioTranscoderCallback.onSuccess();
            } else {
                audioTranscoderCallback.onFailure();
            }
        }
        return result;

    }

    public final boolean transcodeInternal(String src, String targetWav, boolean needSampleToOutput, long startTime, long endTime, AudioTranscoderCallback audioTranscoderCallback) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            // If opening by path fails, the descriptor of a freshly opened FileInputStream is
            // tried; only when both fail does the method return false.
            extractor.setDataSource(src);
        } catch (Exception e) {
            AnalyticsLogger.logException(e);
            Logger4.log(StringLookup.decode("") + e);
            try {
                extractor.setDataSource(new FileInputStream(src).getFD());
            } catch (Exception e1) {
                AnalyticsLogger.logException(e1);
                AnalyticsLogger.onEventWithParam(StringLookup.decode(""), e1.getMessage());
                e1.printStackTrace();
                Logger4.log(StringLookup.decode("") + e1);
                return false;
            }
        }
        // Only track 0 is used; decodeToFile selects the same index.
        MediaFormat mediaFormat = extractor.getTrackFormat(0);
        // Defaults apply when the format lacks a key: 44100, one channel, zero duration and an
        // empty mime; a zero duration later ends in false.
        int rate = 44100;
        if (mediaFormat.containsKey(StringLookup.decode(""))) {
            rate = mediaFormat.getInteger(StringLookup.decode(""));
        }
        int channel = 1;
        if (mediaFormat.containsKey(StringLookup.decode(""))) {
            channel = mediaFormat.getInteger(StringLookup.decode(""));
        }
        long duration = 0;
        if (mediaFormat.containsKey(StringLookup.decode(""))) {
            duration = mediaFormat.getLong(StringLookup.decode(""));
        }
        String mime = "";
        if (mediaFormat.containsKey(StringLookup.decode(""))) {
            mime = mediaFormat.getString(StringLookup.decode(""));
        }

        // The encoding value maps to 8, 16 or 32 bits; any other encoding keeps 16.
        int bit = 16;
        if (mediaFormat.containsKey(StringLookup.decode(""))) {
            int encode = mediaFormat.getInteger(StringLookup.decode(""));

            switch (encode) {
                case AudioFormat.ENCODING_PCM_8BIT:
                    bit = 8;
                    break;
                case AudioFormat.ENCODING_PCM_16BIT:
                    bit = 16;
                    break;
                case AudioFormat.ENCODING_PCM_FLOAT:
                    bit = 32;
                    break;
            }

        }

        // Decoding goes ahead only for a non-empty mime starting with the looked-up prefix;
        // otherwise the mime is logged and false returned.
        if (!TextUtils.isEmpty(mime) && mime.startsWith(StringLookup.decode(""))) {

            // One specific mime is replaced and written back into the format, so the decoder is
            // both created and configured with the replacement.
            if (mime.equals(StringLookup.decode(""))) {
                mime = StringLookup.decode("");
                mediaFormat.setString(StringLookup.decode(""), mime);
            }

            if (duration > 0) {
                // Negative start clamps to 0, negative end means the full duration, and an end
                // past it is cut: with duration 5,000,000, start -1 and end -1 give 0..5,000,000,
                // while start 6,000,000 gives start >= end and false.
                long start = Math.max(startTime, 0);
                long end = endTime < 0 ? duration : endTime;
                if (end > duration) {
                    end = duration;
                }
                if (start >= end) {
                    return false;
                }

                MediaCodec codec = null;
                try {
                    // Any failure creating or configuring the decoder returns false before an
                    // output file is opened.
                    codec = MediaCodec.createDecoderByType(mime);
                    codec.configure(mediaFormat, null, null, 0);
                } catch (Exception e) {
                    Logger4.log(StringLookup.decode(""));
                    return false;
                }

                // Both names keep targetWav up to the last match of the looked-up separator and
                // append a suffix; if the separator is absent, lastIndexOf gives -1 and substring
                // throws.
                String targetPCM = targetWav.substring(0, targetWav.lastIndexOf(StringLookup.decode(""))) + StringLookup.decode("");
                String targetRealWav = targetWav.substring(0, targetWav.lastIndexOf(StringLookup.decode(""))) + StringLookup.decode("");

                boolean decoded = decodeToFile(extractor, codec, targetPCM, rate, channel, start, end, audioTranscoderCallback);
                // With needSampleToOutput false the PCM file is left at targetPCM; otherwise it is
                // wrapped into the WAV path and then deleted. decoded alone decides the result.
                if (needSampleToOutput) {
                    resampleFile(targetPCM, targetRealWav, 44100, 2, 16);
                    //删除文件
                    File file = new File(targetPCM);
                    file.delete();
                }
                return decoded;
            } else {
                Logger4.log(StringLookup.decode("") + duration);
            }
        } else {
            Logger4.log(StringLookup.decode("") + mime);
        }
        return false;
    }

    /**
     * Only delegates to PcmToWavConverter with the given rate, channels and bits.
     */
    public final void resampleFile(String pcmPath, String targetWav, int targetSampleRate, int targetChannel, int bit) {
        PcmToWavConverter.convert(pcmPath, targetWav, targetSampleRate, targetChannel, bit);
    }

    /**
     * Runs the decoder synchronously: each pass feeds at most one extractor sample and drains at
     * most one output buffer, with 100 microsecond dequeue timeouts, until end of stream, a sample
     * time past endTime, or an error. It then closes the file, resamples in place if needed, posts
     * 100, and stops and releases both decoder and extractor, so neither can be reused after the
     * call.
     */
    public final boolean decodeToFile(MediaExtractor extractor, MediaCodec decoder, String targetFile, int originSampleRate, int originChannel, long startTime, long endTime, AudioTranscoderCallback audioTranscoderCallback) {
        long lastGetTime = System.currentTimeMillis();
        MediaFormat outputFormat = decoder.getOutputFormat();
        int mPendingAudioPostDataBitDepth = 0;
        if (outputFormat.containsKey(StringLookup.decode("")))
            mPendingAudioPostDataBitDepth = outputFormat.getInteger(StringLookup.decode(""));
        // Integer division by 8: 16 gives 2, 32 gives 4, and a missing key leaves 0.
        int perSampleByte = mPendingAudioPostDataBitDepth / 8;
        decoder.start();
        // Buffer arrays indexed by the dequeue results; outputBuffers is refreshed when the
        // decoder reports INFO_OUTPUT_BUFFERS_CHANGED.
        ByteBuffer[] inputBuffers = decoder.getInputBuffers();
        ByteBuffer[] outputBuffers = decoder.getOutputBuffers();
        extractor.selectTrack(0);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

        //音频流保存文件
        BufferedOutputStream bos = FileHelper.openOutputStream(targetFile);

        boolean inputDone = false;
        boolean outputDone = false;
        boolean ok = true;
        long timeUs = 0;
        while (!outputDone) {
            long curGetTime = System.currentTimeMillis();
            // At most once per second, progress is 100*(timeUs-startTime)/endTime; timeUs
            // 2,000,000, start 0 and end 8,000,000 give 25, and values of 0 or less are not
            // posted.
            if (curGetTime - lastGetTime > 1000) {
                long currentTime = timeUs;
                int progress = (int) (100 * (currentTime - startTime) / endTime);
                if (progress > 0) {
                    // 进度回调
                    postProgress(audioTranscoderCallback, progress);
                }
                lastGetTime = curGetTime;
            }

            try {
                // Once end of stream is queued, inputIndex stays -1 and the loop only drains
                // output.
                int inputIndex = inputDone ? -1 : decoder.dequeueInputBuffer(100);
                if (inputIndex >= 0) {
                    int sampleSize = extractor.readSampleData(inputBuffers[inputIndex], 0);
                    // A negative size means no samples remain: an empty buffer flagged end of
                    // stream is queued so the decoder flushes its output, and timeUs keeps the
                    // last sample time.
                    if (sampleSize < 0) {
                        inputDone = true;
                        sampleSize = 0;
                    } else {
                        timeUs = extractor.getSampleTime();
                    }
                    decoder.queueInputBuffer(inputIndex, 0, sampleSize, timeUs, (inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0));
                    if (!inputDone) {
                        extractor.advance();
                    }
                }

                int outputIndex = decoder.dequeueOutputBuffer(info, 100);
                if (outputIndex >= 0) {
                    ByteBuffer buffer = outputBuffers[outputIndex];
                    int outSize = info.size;
                    // Copies info.size bytes from the buffer's position; the buffer goes back to
                    // the decoder right after, so only the copy is converted.
                    byte[] outData = new byte[outSize];
                    buffer.get(outData);
                    buffer.clear();
                    decoder.releaseOutputBuffer(outputIndex, false);
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;

                    //保存文件,输出为 16bit 双声道
                    if (outSize > 0 && bos != null) {
                        //如果根据 startTime,endTime 来裁剪，修改这里
                        if (timeUs >= startTime) {
                            // 转为 16bit 采样，再转为双声道
                            byte[] outData8Bit = convertPcm16Channels(perSampleByte, 2, outData);
                            // Chunks are skipped while timeUs, the time of the last sample fed in
                            // rather than of this chunk, is before startTime. The first call gets
                            // perSampleByte as its origin and 2 as target, so 2-byte samples pass
                            // unchanged and 1-byte samples become 2 bytes; the second duplicates
                            // each sample into left and right when the source has one channel.
                            byte[] outDataMonoB = convertPcmChannels(originChannel, 2, 2, outData8Bit);
                            try {
                                // A write failure marks the result false and leaves the loop;
                                // cleanup below still runs.
                                bos.write(outDataMonoB);
                            } catch (Exception e) {
                                Logger4.log(StringLookup.decode("") + e);
                                ok = false;
                                break;
                            }
                        }
                    }
                    // Stops once the last fed sample time passes endTime; this chunk is already
                    // written, so output can run slightly past the end.
                    if (timeUs > endTime) {
                        break;
                    }

                } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    outputBuffers = decoder.getOutputBuffers();
                } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Rate, channels and bytes per sample are re-read from the decoder's reported
                    // output format; originSampleRate then decides the in-place resample after the
                    // loop.
                    MediaFormat newFormat = decoder.getOutputFormat();
                    //更新采样率和声道类型
                    if (newFormat.containsKey(StringLookup.decode(""))) {
                        originSampleRate = newFormat.getInteger(StringLookup.decode(""));
                    }
                    if (newFormat.containsKey(StringLookup.decode(""))) {
                        originChannel = newFormat.getInteger(StringLookup.decode(""));
                    }

                    int mPendingAudioPostDataBitDepth2 = 0;
                    if (newFormat.containsKey(StringLookup.decode("")))
                        mPendingAudioPostDataBitDepth2 = newFormat.getInteger(StringLookup.decode(""));
                    // A missing key sets perSampleByte to 0, which convertPcm16Channels passes
                    // through unchanged.
                    perSampleByte = mPendingAudioPostDataBitDepth2 / 8;


                }
            } catch (Exception e) {
                // Any decoder exception ends decoding with false; the file is still closed and
                // resampled.
                Logger4.log(StringLookup.decode("") + e);
                ok = false;
                break;
            }
        }

        if (bos != null) {
            try {
                bos.close();
            } catch (IOException e) {
                Logger4.log(StringLookup.decode("") + e);
                ok = false;
            }
        }
        if (originSampleRate != 44100) {
            resampleInPlace(originSampleRate, targetFile);
        }
        postProgress(audioTranscoderCallback, 100);
        if (decoder != null) {
            decoder.stop();
            decoder.release();
        }
        if (extractor != null) {
            extractor.release();
        }
        return ok;
    }

    /**
     * Reads the target file and writes resampled data, asking for 44100 and two channels, to a
     * path with a suffix appended, then moves that file over the target. An IOException is only
     * logged, so callers can't tell the resample failed.
     */
    public static void resampleInPlace(int originSetSample, String targetFilePath) {
        String tempFilePath = targetFilePath + StringLookup.decode("");
        try {
            FileInputStream inputStream = new FileInputStream(new File(targetFilePath));
            FileOutputStream outputStream = new FileOutputStream(new File(tempFilePath));

            int channels = 2;
            int outChannel = 2;

            Resampler resampler = new Resampler(inputStream, outputStream, originSetSample, 44100, 2, outChannel, channels, Integer.MAX_VALUE, 0.0, 0, true);

            inputStream.close();
            outputStream.close();

            FileHelper.moveFile(tempFilePath, targetFilePath);

        } catch (IOException e) {
            Logger4.log(StringLookup.decode("") + e);
        }

    }


    /**
     * The caller passes bytes per sample as both arguments. 1 to 2 widens each 8-bit value by
     * multiplying by 256, so byte -3 becomes -768, packed by ByteUtils; 2 to 1 reads each pair as
     * a sample and divides by 256, so 1000 gives 3. Any other pair returns the input array itself.
     */
    public static byte[] convertPcm16Channels(int originChannel, int targetChannel, byte[] channy8BitData) {

        if (originChannel == targetChannel) {
            return channy8BitData;
        }

        if (originChannel == 1 && targetChannel == 2) {
            byte[] tempArray = new byte[channy8BitData.length * 2];
            for (int index = 0; index < channy8BitData.length; index++) {
                byte b = channy8BitData[index];
                int intData = b * 256;

                byte[] bytes = ByteUtils.sampleToBytes((short) intData, bigEndian);
                int targetIndex = index * 2;
                tempArray[targetIndex] = bytes[0];
                tempArray[targetIndex + 1] = bytes[1];
            }
            return tempArray;
        } else if (originChannel == 2 && targetChannel == 1) {
            byte[] tempArray = new byte[channy8BitData.length / 2];

            for (int index = 0; index < tempArray.length; index++) {
                byte b = channy8BitData[index * 2];
                byte b2 = channy8BitData[index * 2 + 1];
                // 这些样本都是16位的，它们的值范围在-32768到32767之间
                int fullValue = ByteUtils.bytesToSample(b, b2, bigEndian);
                int severalValue = fullValue / 256;
                tempArray[index] = (byte) severalValue;
            }
            return tempArray;
        }

        return channy8BitData;
    }

    /**
     * Works only for 1- or 2-byte samples; equal channel counts, other widths or other channel
     * pairs return the same array. Mono to stereo writes each sample twice, so 16-bit samples AB
     * CD become AB AB CD CD; 16-bit stereo to mono lets ByteUtils.mixSamples merge each left and
     * right pair into one sample.
     */
    public static byte[] convertPcmChannels(int originChannel, int targetChannel, int perSampleByte, byte[] channelData) {

        if (originChannel == targetChannel) {
            return channelData;
        }

        if (perSampleByte != 1 && perSampleByte != 2) {
            return channelData;
        }


        if (originChannel == 1 && targetChannel == 2) {
            byte[] tempArray = new byte[channelData.length * 2];
            // Convert mono to stereo
            if (perSampleByte == 1) {
                for (int i = 0; i < channelData.length; i++) { //PCM 8bit
                    tempArray[i * 2] = channelData[i];
                    tempArray[i * 2 + 1] = channelData[i]; // Duplicate the value for stereo
                }
            } else if (perSampleByte == 2) {
                for (int i = 0; i < channelData.length; i += 2) {
                    byte b1 = channelData[i];
                    byte b2 = channelData[i + 1];
                    tempArray[i * 2] = b1;
                    tempArray[i * 2 + 1] = b2;
                    tempArray[i * 2 + 2] = b1;
                    tempArray[i * 2 + 3] = b2;
                }
            }
            return tempArray;

        } else if (originChannel == 2 && targetChannel == 1) {
            //单音道
            byte[] tempArray = new byte[channelData.length / 2];
            if (perSampleByte == 1) {
                for (int i = 0; i + 1 < channelData.length; i += 2) {
                    byte b1 = channelData[i]; //左声道
                    byte b2 = channelData[i + 1]; //右声道
                    // Summing in a short keeps two bytes from overflowing before the arithmetic
                    // shift halves them: 100 and 51 give 151, then 75.
                    short avgByte = (short) ((short) b1 + (short) b2);
                    avgByte >>= 1;
                    tempArray[i / 2] = (byte) (avgByte);
                }
            } else if (perSampleByte == 2) {
                for (int i = 0; i < tempArray.length; i += 2) {
                    byte b1 = channelData[i * 2];
                    byte b2 = channelData[i * 2 + 1];
                    byte b3 = channelData[i * 2 + 2];
                    byte b4 = channelData[i * 2 + 3];

                    byte[] bytes = ByteUtils.mixSamples(b1, b2, b3, b4, bigEndian);
                    tempArray[i] = bytes[0];
                    tempArray[i + 1] = bytes[1];

                }
            }
            return tempArray;
        }
        return channelData;
    }


    /**
     * The null check runs inside the posted Runnable, so a post happens even without a callback.
     */
    public final void postProgress(final AudioTranscoderCallback audioTranscoderCallback, final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (audioTranscoderCallback != null) {
                    audioTranscoderCallback.onProgress(progress);
                }
            }
        });

    }
}
