/*
 * Drives a voice recorder for an attached view. One toggle moves the recorder from idle or
 * finished to recording, from recording to paused, and from paused back to recording, updating the
 * view each time. While recording, an RxJava subscription feeds elapsed time to the view and
 * auto-stops past 30 seconds. Stopping disposes the subscription, drops the recorder and, when
 * saving, opens the adjust screen with the file path and duration. prefetchNames fills two static
 * effect caches, which detachView clears.
 */
package app.animation.shape;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.ui.act.VoiceAdjustActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Locale;

public class VoiceAdjustPresenter2 extends BasePresenter<PresenterView> {

    public static final String TAG = StringLookup.lookup("");

    /**
     * Null until the first toggle and again after each completed stop, so a stop before any toggle
     * returns early.
     */
    public Recorder recorder;

    public Disposable subscription;

    /**
     * Milliseconds from the latest progress tick; set to 0 on each fresh start and checked by
     * stopRecording.
     */
    public long duration = 0;

    public VoiceAdjustPresenter2(PresenterView view) {
        super(view);
    }

    public void prefetchNames() {
        SoundEffectFetcher.fetchEffectList(new ResultCallback4<String>() {
            @Override
            public void onSuccess(String json) {
                EffectCache.json = json;
            }

            @Override
            public void onFailure(HttpError error) {

            }
        });
        SoundEffectFetcher.fetch(new ResultCallback4<String>() {
            @Override
            public void onSuccess(String json) {
                SoundEffectListPresenter.cachedEffectJson = json;
            }

            @Override
            public void onFailure(HttpError error) {
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Both static caches are cleared here; a later prefetchNames fills them again.
        SoundEffectListPresenter.cachedEffectJson = null;
        EffectCache.json = null;
    }

    public void subscribeProgress() {
        recorder.reset();
        subscription = recorder.subscribe(new Consumer<AudioRecorder.ElapsedTime>() {
            @Override
            public void accept(AudioRecorder.ElapsedTime elapsedTime) throws Exception {
                duration = elapsedTime.millis;
                renderTime(elapsedTime);
                // Example: a tick at 30001 ms exceeds 30000 and triggers a saving stop; a tick at
                // exactly 30000 does not.
                if (duration > 30 * 1000) {
                    stopRecording(true);
                }
            }
        });
    }

    public void toggleRecording() {
        if (recorder == null) {
            recorder = new Recorder();
        }

        RecordState state = recorder.state();
        // FINISHED is handled like IDLE, as a fresh start with a new subscription.
        if (state == RecordState.IDLE || state == RecordState.FINISHED) {
            // Cleared so the stop guard does not see the previous take's length.
            duration = 0;
            subscribeProgress();

            SplashHost view = this.view;
            if (view != null) {
                ((PresenterView) view).showRecording();
            }
        } else if (state == RecordState.RECORDING) {
            recorder.pause();

            SplashHost view = this.view;
            if (view != null) {
                ((PresenterView) view).showSaveControls();
            }
        } else if (state == RecordState.PAUSED) {
            recorder.resume();

            SplashHost view = this.view;
            if (view != null) {
                ((PresenterView) view).showRecording();
            }
        }
    }

    public void stopRecording(boolean needSave) {
        if (recorder == null) {
            return;
        }

        // A saving stop before any positive tick shows a toast and returns without stopping, so
        // the recorder and subscription keep running.
        if (needSave && duration <= 0) {
            ToastHelper.showFallbackToast(StringLookup.lookup(""));
            Logger4.log(TAG, StringLookup.lookup("") + duration);
            return;
        }

        recorder.stop();
        // Nulling the recorder makes the next toggle create a new one.
        recorder = null;
        subscription.dispose();

        String path = FilePathUtils.getRecordFilePath();
        boolean exists = FileUtils.exists(path);
        Logger4.log(TAG, StringLookup.lookup("") + exists + StringLookup.lookup("") + path + StringLookup.lookup("") + duration);
        // With needSave false, the recording is stopped and nothing is opened.
        if (exists && needSave && isViewAttached()) {
            VoiceAdjustActivity.start(getContext(), path, duration);
        }

        // A default ElapsedTime resets the displayed time; renderTime itself skips when the view
        // is detached.
        renderTime(new AudioRecorder.ElapsedTime());

        SplashHost view = this.view;
        if (view != null) {
            ((PresenterView) view).resetRecording();
        }
    }

    public final void renderTime(AudioRecorder.ElapsedTime elapsedTime) {
        if (!isViewAttached()) {
            return;
        }
        // The resource format receives hours, minutes and seconds in that order, formatted with
        // the default locale.
        String time = String.format(Locale.getDefault(),
                getContext().getString(R.string.voice_string_voice_record_time_format),
                elapsedTime.hours, elapsedTime.minutes, elapsedTime.seconds);
        view.setTime(time);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults != null && grantResults.length == 0) {
        }
    }
}
