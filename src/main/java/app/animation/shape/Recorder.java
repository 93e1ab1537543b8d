/*
 * Drives one AudioRecorder that writes to a fixed path, and tracks its stage in a RecordState.
 * subscribe() starts recording, then polls the elapsed time with a main-thread Runnable that posts
 * itself again after each run. pause, resume and stop pass straight to the AudioRecorder and then
 * update the state. reset() deletes the file and returns the state to IDLE.
 */
package app.animation.shape;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;

/**
 * One recording to the file at FilePathUtils.getRecordFilePath(): subscribing starts it and hands the elapsed time to
 * the consumer on the main thread every 100 ms until the subscription is disposed.
 */
public class Recorder {
    private static final long TICK_MILLIS = 100;

    private final String path = FilePathUtils.getRecordFilePath();
    private final AudioRecorder audioRecorder = new AudioRecorder(path);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecordState state = RecordState.IDLE;

    public RecordState state() {
        return state;
    }

    /** Drops an earlier recording at the path. */
    public void reset() {
        // The result of delete is not checked, so a file that is already missing still ends in
        // IDLE.
        new File(path).delete();
        state = RecordState.IDLE;
    }

    public Disposable subscribe(Consumer<AudioRecorder.ElapsedTime> consumer) {
        try {
            audioRecorder.start();
        } catch (Exception e) {
            Logger4.log(e.toString());
            // A start that throws leaves the state FINISHED and returns an empty disposable, so no
            // tick is ever posted for this call.
            state = RecordState.FINISHED;
            return Disposables.empty();
        }
        state = RecordState.RECORDING;
        // This is a one-element array so the anonymous Runnable can reach the disposable, which is
        // only created after the Runnable.
        final Disposable[] subscription = new Disposable[1];
        final Runnable tick = new Runnable() {
            @Override
            public void run() {
                try {
                    // A consumer that throws is logged, and the ticks keep going.
                    consumer.accept(audioRecorder.elapsed());
                } catch (Exception e) {
                    Logger4.log(e.toString());
                }
                // Disposing removes any pending tick. This check also ends the chain when disposal
                // happened while accept was running.
                if (!subscription[0].isDisposed()) {
                    handler.postDelayed(this, TICK_MILLIS);
                }
            }
        };
        subscription[0] = Disposables.fromRunnable(() -> handler.removeCallbacks(tick));
        // The first elapsed value arrives 100 ms after start, not at once.
        handler.postDelayed(tick, TICK_MILLIS);
        return subscription[0];
    }

    public void pause() {
        audioRecorder.pause();
        state = RecordState.PAUSED;
    }

    public void resume() {
        audioRecorder.resume();
        state = RecordState.RECORDING;
    }

    public void stop() {
        audioRecorder.stop();
        state = RecordState.FINISHED;
    }
}
