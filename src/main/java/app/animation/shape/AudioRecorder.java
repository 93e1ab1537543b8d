/*
 * Captures microphone audio on a background thread into a temporary PCM file beside the target
 * path, then turns it into a WAV on stop. start opens the PCM file and the AudioRecord, then calls
 * resume. pause and resume end and restart the capture thread while the PCM file stays open. stop
 * comes last and leaves the instance with no recorder. capturedBytes is written only by the
 * capture thread and is read by elapsed from any thread.
 */
package app.animation.shape;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records 16-bit mono PCM from the microphone (AudioRecord) and, on stop, writes it to the WAV file at its path.
 * Pause and resume keep appending to the same recording; the elapsed time is the length of what was captured.
 */
public class AudioRecorder {
    public static final int SAMPLE_RATE = 16000;
    public static final int CHANNELS = 1;
    public static final int BITS_PER_SAMPLE = 16;

    public static class ElapsedTime {
        public long millis;
        public long hours;
        public long minutes;
        public long seconds;

        public ElapsedTime() {
        }

        /**
         * Splits the time into hours, minutes within the hour and seconds within the minute. For
         * example, 3725000 ms gives 1 h, 2 min, 5 s, and leftover milliseconds below a second are
         * dropped from the parts.
         */
        public ElapsedTime(long millis) {
            this.millis = millis;
            long totalSeconds = millis / 1000;
            hours = totalSeconds / 3600;
            minutes = totalSeconds / 60 % 60;
            seconds = totalSeconds % 60;
        }
    }

    private final String path;
    private final String pcmPath;
    private AudioRecord audioRecord;
    private FileOutputStream pcmOut;
    private Thread captureThread;
    private volatile boolean capturing;
    private volatile long capturedBytes;

    public AudioRecorder(String path) {
        this.path = path;
        this.pcmPath = path + ".pcm";
    }

    public void start() throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        // Any WAV left from an earlier recording at this path is removed, and the byte count
        // restarts at zero.
        file.delete();
        pcmOut = new FileOutputStream(pcmPath);
        capturedBytes = 0;
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The buffer is at least the 2048 bytes that the capture loop reads at a time.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 2048));
        resume();
    }

    public void pause() {
        // Clearing the flag lets the loop finish its current read. The join then ensures no write
        // to pcmOut is still running when stop closes it.
        capturing = false;
        if (captureThread != null) {
            try {
                captureThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            captureThread = null;
        }
        if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
        }
    }

    public void resume() {
        // Needs audioRecord from start, so calling this before start or after stop fails here.
        audioRecord.startRecording();
        capturing = true;
        captureThread = new Thread(this::capture);
        captureThread.start();
    }

    /** Ends the recording and writes what was captured to the WAV file. */
    public void stop() {
        pause();
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        try {
            if (pcmOut != null) {
                pcmOut.close();
            }
        } catch (IOException e) {
            Logger4.log(e.toString());
        }
        pcmOut = null;
        // Turns the raw PCM file into the WAV at path with the fixed format; the temporary PCM
        // file is then deleted.
        WavHeaderWriter.writeHeader(pcmPath, path, SAMPLE_RATE, CHANNELS, BITS_PER_SAMPLE);
        new File(pcmPath).delete();
    }

    public ElapsedTime elapsed() {
        // Bytes per second are 16000 × 1 × 16 / 8 = 32000, so 64000 captured bytes give 2000 ms.
        // Only captured audio counts, so paused time is left out.
        return new ElapsedTime(capturedBytes * 1000 / (SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8));
    }

    private void capture() {
        byte[] buffer = new byte[2048];
        while (capturing) {
            int read = audioRecord.read(buffer, 0, buffer.length);
            // A read of zero or an error code is skipped, and the loop reads again while capturing
            // stays on.
            if (read <= 0) {
                continue;
            }
            try {
                pcmOut.write(buffer, 0, read);
                capturedBytes += read;
            } catch (IOException e) {
                Logger4.log(e.toString());
                // A write error ends the loop for good, but the AudioRecord keeps recording until
                // pause or stop.
                capturing = false;
            }
        }
    }
}
