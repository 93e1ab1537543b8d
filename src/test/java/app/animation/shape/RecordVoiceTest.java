/*
 * Records through Recorder directly with a fake microphone, then checks the WAV file it leaves
 * behind. speak adds to a byte budget that the mic source drains, and waitUntilHeard blocks until
 * that budget is empty, so pause and resume happen at known points in the audio. The test then
 * checks the elapsed time reported to the subscriber, the file's size and format, and the data
 * length in its header.
 */
package app.animation.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import io.reactivex.disposables.Disposable;

// Robolectric's AudioRecord shadow is the microphone: it hands out a fixed amount of sound, then nothing.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordVoiceTest {
    private final AtomicInteger micBytes = new AtomicInteger();

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    private void speak(int bytes) {
        micBytes.addAndGet(bytes);
    }

    @Test
    public void startPauseResumeStopWritesTheRecording() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // n is the smaller of the requested size and what is left in the shared budget,
                // taken in one atomic update.
                int n = Math.min(sizeInBytes, micBytes.getAndUpdate(left -> Math.max(0, left - sizeInBytes)));
                if (n == 0) {
                    Thread.yield();
                }
                // Fills each read with a counting pattern so the file holds non-zero sample data.
                for (int i = 0; i < n; i++) {
                    audioData[offsetInBytes + i] = (byte) i;
                }
                return n;
            }
        });
        long[] elapsed = {0};
        Recorder recorder = new Recorder();
        recorder.reset();
        speak(32000); // one second at 16 kHz, 16-bit mono
        // Subscribing starts the recording, as the RECORDING state right afterwards shows; the
        // callback keeps the latest elapsed milliseconds.
        Disposable subscription = recorder.subscribe(time -> elapsed[0] = time.millis);
        assertEquals(RecordState.RECORDING, recorder.state());
        waitUntilHeard();
        recorder.pause();
        assertEquals(RecordState.PAUSED, recorder.state());
        recorder.resume();
        // The second burst is queued only after resume, so all of it is heard while recording.
        speak(16000);
        waitUntilHeard();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        recorder.stop();
        subscription.dispose();

        assertEquals(RecordState.FINISHED, recorder.state());
        // 48000 bytes at 16 kHz, 16-bit mono (32000 bytes per second) is 1500 ms.
        assertEquals(1500, elapsed[0]);
        File wav = new File(FilePathUtils.getRecordFilePath());
        // A 44-byte WAV header followed by all 48000 bytes heard, so nothing is lost across the
        // pause.
        assertEquals(44 + 48000, wav.length());
        AudioFile audioFile = AudioFile.fromFile(wav);
        assertEquals(16000, audioFile.getSampleRate());
        assertEquals(1, audioFile.getChannels());
        try (RandomAccessFile in = new RandomAccessFile(wav, "r")) {
            // Offset 40 of a 44-byte WAV header holds the data chunk size in little-endian order,
            // so the value from readInt's big-endian read is byte-reversed.
            in.seek(40);
            assertEquals(48000, Integer.reverseBytes(in.readInt()));
        }
    }

    /**
     * Polls every 10 ms for up to five seconds until the mic has handed out its whole budget, then
     * fails if any of it remains.
     */
    private void waitUntilHeard() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (micBytes.get() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(micBytes.get() == 0);
    }
}
