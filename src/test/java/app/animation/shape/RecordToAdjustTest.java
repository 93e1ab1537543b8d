/*
 * Runs VoiceAdjustPresenter2's start, pause and resume against a fake microphone and a view that
 * logs each call into shown. The mic source hands out only as many bytes as speak has queued in
 * micBytes, so each speak call fixes exactly how much sound the recorder hears. After the resume
 * the main looper is advanced so queued time updates reach the view. The test then checks the
 * order of view calls, the last time shown, the recorder's state and the presenter's duration.
 */
package app.animation.shape;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

// The record screen's presenter (VoiceAdjustPresenter2) with Robolectric's AudioRecord shadow as the microphone.
// The record screen itself stops in initView (prefetchNames builds its request with HttpUrl.get of the hidden
// address), so the presenter drives a view that notes what it is told.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordToAdjustTest {
    /**
     * Bytes the fake microphone still has to hand out; speak adds to this count and reads take
     * from it.
     */
    private final AtomicInteger micBytes = new AtomicInteger();
    private final List<String> shown = new ArrayList<>();
    private Application app;
    private VoiceAdjustPresenter2 presenter;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Initialises AppHolder with the test application before any presenter or recorder code
        // runs.
        AppHolder.getInstance().init(app, app);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Takes up to sizeInBytes from the budget in one atomic step: getAndUpdate returns
                // the old budget and stores max(0, left - size). For example, with 3000 left and a
                // 4096-byte read, n is 3000 and the budget drops to 0.
                int n = Math.min(sizeInBytes, micBytes.getAndUpdate(left -> Math.max(0, left - sizeInBytes)));
                // With nothing left the read returns 0, and yielding keeps the recording thread
                // from spinning hard.
                if (n == 0) {
                    Thread.yield();
                }
                return n;
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = new VoiceAdjustPresenter2(new PresenterView() {
            public void showRecording() { shown.add("recording"); }
            public void pauseRecording() { shown.add("paused"); }
            public void resetRecording() { shown.add("reset"); }
            public void setTime(String time) { shown.add(time); }
            public void showSaveControls() { shown.add("save controls"); }
            public Activity getActivity() { return activity; }
            public Context getApplicationContext() { return app; }
            public void showLoading(String content, boolean inputEnable) { }
            public void dismissLoading() { }
            public void showDefaultLoading() { }
        });
    }

    @After
    public void tearDown() {
        // Ends the presenter's subscription and stops its recorder so no recording work outlives
        // the test.
        presenter.subscription.dispose();
        presenter.recorder.stop();
        ShadowAudioRecord.clearSource();
    }

    // Saving and refreshing go on through stopRecording, which stops at FileUtils' static block
    // (System.getProperty of a hidden key): they are left out here.
    @Test
    public void startPauseResumeRecordsAndShowsTheTime() throws Exception {
        presenter.toggleRecording();
        speak(32000); // one second at 16 kHz, 16-bit mono
        // The second toggle pauses; the expected list shows the pause arriving at the view as save
        // controls, not as a pause message.
        presenter.toggleRecording();
        assertEquals(RecordState.PAUSED, presenter.recorder.state());
        presenter.toggleRecording();
        speak(16000);
        // Lets 200 ms of main-looper time pass so pending time updates reach setTime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(RecordState.RECORDING, presenter.recorder.state());
        assertEquals(List.of("recording", "save controls", "recording"), shown.subList(0, 3));
        // 1.5 seconds of audio shows as 00:00:01, so the display keeps whole seconds only.
        assertEquals("00:00:01", shown.get(shown.size() - 1));
        // The duration follows the bytes heard: 48000 bytes at 32000 bytes per second is 1500 ms.
        assertEquals(1500, presenter.duration);
    }

    /**
     * Queues bytes for the mic and waits up to five seconds for the recorder to drain them. It
     * then sleeps 20 ms so the last read can be handled before the next step.
     */
    private void speak(int bytes) throws InterruptedException {
        micBytes.addAndGet(bytes);
        long end = System.currentTimeMillis() + 5000;
        while (micBytes.get() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(0, micBytes.get());
        Thread.sleep(20);
    }
}
