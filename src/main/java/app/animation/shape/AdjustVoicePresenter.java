/*
 * Drives a voice-adjust screen: it previews a recording with a chosen voice effect and an optional
 * looping background track, and saves the mixed result. readIntent supplies filePath and duration,
 * which initController, playback and saving all depend on, so it must run first. Preview flows
 * togglePlay or restartPlay → playVoice → playPath on a new thread → startCountdown posted to the
 * main looper, with playState, countDownTimer, mediaPlayer and voiceController shared by every
 * start and stop path. Saving flows applyAdjust → runAdjustTask on a background executor →
 * ensureVoiceFile, which hands a file path to a VoiceAdjustCallback. mixAndSave mixes and renames
 * a file and posts its outcome back through the main-thread handler. The constructor lowers the
 * alarm stream volume and detachView restores it.
 */
package app.animation.shape;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.mk.uu.voice.bean.VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean;

import io.microshow.aisound.AiSound;
import io.microshow.aisound.VoiceController2;

import java.io.File;
import java.util.HashMap;

public class AdjustVoicePresenter extends BasePresenter<PlayerView> {

    public static final String TAG = StringLookup.lookup("");

    /**
     * Gains passed to AudioFile.setVolume in mixAndSave: the voice stays at 1 and the background
     * is set to 0.2, a fifth of the voice level.
     */
    private static final int BACKGROUND_MIX_INITIAL_GAIN = 1;
    private static final float BACKGROUND_MIX_TARGET_GAIN = 0.2f;

    /**
     * audioManager and originalVolume are captured in setupMediaPlayer so that detachView can put
     * the alarm stream back to its earlier volume.
     */
    public AudioManager audioManager;
    public MediaPlayer mediaPlayer;
    public int originalVolume;
    /**
     * Non-null only while a preview countdown runs; every stop path cancels it and sets it to
     * null, so a stale timer cannot reset the view later.
     */
    public CountDownTimer countDownTimer;
    public String filePath;
    /**
     * Written on the executor thread in mixAndSave and read on the main thread when postSuccess's
     * runnable runs.
     */
    public String resultPath;
    /**
     * Milliseconds, shown as whole seconds through integer division by 1000, e.g. 12500 becomes
     * 12; -1 means the Intent lacked the value.
     */
    public long duration;
    /**
     * Null until initController succeeds and again after detachView; each use checks for null,
     * except the saveVoice call in ensureVoiceFile.
     */
    public VoiceController2 voiceController;
    // 0 = stopped, 1 = playing
    public int playState = 0;
    /**
     * Bound to the main looper so results and UI updates from worker threads run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Maps an effect id to an already converted file; this class only reads it, in playVoice and
     * ensureVoiceFile.
     */
    public final HashMap<Integer, String> pathCache = new HashMap<>();


    /**
     * getActivity must already return the host activity here, since setupMediaPlayer asks it for
     * the audio service.
     */
    public AdjustVoicePresenter(PlayerView view) {
        super(view);
        AudioFocusHelper.getInstance().requestAudioFocus(getActivity());
        setupMediaPlayer();
    }

    /**
     * Returns early when already stopped, so callers that need the background track halted must
     * also call stopMediaPlayer.
     */
    public void stopPlayback() {
        if (playState == 0) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (voiceController != null) {
            voiceController.stopPlay();
        }
        AudioPlayer.getInstance().stop();
        if (view != null) {
            view.showStopped();
            view.showDuration(TimeFormatter2.formatDuration(duration / 1000));
        }
        stopMediaPlayer();
        playState = 0;
    }

    public void readIntent() {

        Intent intent = getActivity().getIntent();
        if (intent == null) {
            ToastHelper.showFallbackToast(StringLookup.lookup(""));
            getActivity().finish();
            return;
        }

        filePath = intent.getStringExtra(StringLookup.lookup(""));
        // The long extra is narrowed to int; when it is absent the default -1 survives and the
        // next check rejects it.
        duration = (int) intent.getLongExtra(StringLookup.lookup(""), -1);

        // A missing duration and a missing or empty file path both finish the activity, so later
        // methods can rely on both values.
        if (duration == -1) {
            AnalyticsLogger.onEventWithParam(StringLookup.lookup(""), StringLookup.lookup("") + duration);
            getActivity().finish();
            ToastHelper.showFallbackToast(StringLookup.lookup(""));
            return;
        }
        if (TextUtils.isEmpty(filePath) || !FileUtils.exists(filePath)) {
            AnalyticsLogger.onEventWithParam(StringLookup.lookup(""), StringLookup.lookup("") + filePath);
            getActivity().finish();
            ToastHelper.showFallbackToast(StringLookup.lookup(""));
            return;
        }

        Logger4.i(StringLookup.lookup("") + duration);
        if (view != null) {
            // Shows the full length before playback, e.g. 8000 ms is shown as 8 s.
            view.showDuration(TimeFormatter2.formatDuration(duration / 1000));
        }

    }

    /**
     * onFail receives type 1 from ensureVoiceFile and -1 from postFail, so the type tells which
     * stage failed.
     */
    public interface AdjustCallback {
        void onSuccess(String path);
        void onFail(int type, String msg);
    }

    public void applyAdjust(AdjustPersonSoundInfoBean person, AdjustPersonSoundInfoBean gender,
                            String namePrefix,
                            float volumeValue,
                            float volumeValue2,
                            AdjustCallback callback) {
        // The message is shown only for real effect ids; ids below 1 take the plain-copy branch of
        // ensureVoiceFile.
        if (person.getId() > 0) {
            showMessage(StringLookup.lookup(""), false);
        }
        stopPlayback();
        // Needed because stopPlayback does nothing when playState is 0, yet a background track may
        // still be playing.
        stopMediaPlayer();
        runAdjustTask(person, gender, namePrefix, volumeValue, volumeValue2, callback);
    }

    public final void restartPlay(AdjustPersonSoundInfoBean person, AdjustPersonSoundInfoBean gender) {
        // Set before stopAll, which leaves playState unchanged, so the state reads as playing
        // during the restart.
        playState = 1;
        stopAll();
        if (view != null) {
            view.showPlaying();
        }
        playVoice(person, gender);
    }

    @Override
    public void detachView() {
        super.detachView();
        Logger4.d(StringLookup.lookup(""));

        // 清理voiceController
        if (voiceController != null) {
            voiceController.stopPlay();
            voiceController.onDestroy();
        }
        AudioPlayer.getInstance().stop();
        voiceController = null;

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // 清理MediaPlayer
        if (mediaPlayer != null) {
            // stop is only legal in a started or paused state, hence the isPlaying check before
            // release.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // 恢复原始音量
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, originalVolume, 0);
        }
    }

    public void initController() {
        Logger4.d(StringLookup.lookup("") + filePath + StringLookup.lookup("") + duration);

        // An empty path finishes the activity, but a missing file only reports and returns,
        // leaving voiceController null so playPath skips type-1 playback.
        if (TextUtils.isEmpty(filePath)) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
            return;
        }

        if (!FileUtils.exists(filePath)) {
            ToastHelper.showFallbackToast(StringLookup.lookup(""));
            AnalyticsLogger.onEventWithParam(StringLookup.lookup(""), StringLookup.lookup("") + filePath);
            return;
        }

        voiceController = new VoiceController2(getActivity(), filePath, duration);
    }

    public final void setupMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        // Using the alarm stream keeps the volume change below confined to that stream.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);

        Logger4.w(TAG, StringLookup.lookup(""));

        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Logger4.w(TAG, StringLookup.lookup("") + what + StringLookup.lookup("") + extra);
            return true;
        });

        // background track loops
        mediaPlayer.setOnCompletionListener(MediaPlayer::start);

        audioManager = (AudioManager) getActivity().getSystemService(StringLookup.lookup(""));
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        // Target is 20 percent of the maximum, truncated: a maximum of 7 gives 1 and a maximum of
        // 15 gives 3.
        int targetVolume = (int) (maxVolume * 0.2);
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, targetVolume, 0);
    }

    public void togglePlay(AdjustPersonSoundInfoBean person, AdjustPersonSoundInfoBean gender, boolean forcePlay) {
        Logger4.i(StringLookup.lookup("") + person + StringLookup.lookup("") + gender + StringLookup.lookup("") + playState);

        // forcePlay restarts regardless of playState; otherwise a call flips between stopped and
        // playing.
        if (forcePlay) {
            restartPlay(person, gender);
            return;
        }

        if (playState == 0) {
            playState = 1;
            if (view != null) {
                view.showPlaying();
            }
            playVoice(person, gender);
        } else if (playState == 1) {
            playState = 0;
            stopAll();
        }
    }

    public final void runAdjustTask(AdjustPersonSoundInfoBean person, AdjustPersonSoundInfoBean gender,
                                    String namePrefix,
                                    float volumeValue,
                                    float volumeValue2,
                                    AdjustCallback callback) {
        // Runs off the main thread; the callback is therefore invoked from the executor or the
        // AiSound listener thread, not the UI thread.
        BackgroundExecutor.getInstance().execute(() -> {
            Logger4.i(StringLookup.lookup("") + person + StringLookup.lookup("") + gender);
            ensureVoiceFile(person, new VoiceAdjustCallback(this, person, gender, namePrefix, volumeValue, volumeValue2, callback));
        });
    }

    /**
     * Picks a source by effect: id below 1 copies the original recording, type 1 asks
     * voiceController to render it, and anything else reuses a cached conversion. Every branch
     * ends in exactly one onSuccess or onFail call.
     */
    public final void ensureVoiceFile(AdjustPersonSoundInfoBean voiceAdjustPersonSound, AdjustCallback callback) {
        if (voiceAdjustPersonSound.getId() < 1) {
            String path = FilePathUtils.getEffectFilePath();
            boolean ok = FileUtils.copyFile(filePath, path);
            Logger4.d(StringLookup.lookup("") + ok);
            Logger4.d(StringLookup.lookup("") + path);
            Logger4.d(StringLookup.lookup("") + filePath);
            if (ok) {
                callback.onSuccess(path);
            } else {
                callback.onFail(1, "");
            }
        } else if (voiceAdjustPersonSound.getType() == 1) {
            voiceController.saveVoice(voiceAdjustPersonSound.getId(), new AiSound.IAiSoundListener() {
                @Override
                public void onFinish(String s, String s1, int i) {
                    callback.onSuccess(s1);
                }

                @Override
                public void onError(String s) {
                    callback.onFail(1, "");
                }
            });
        } else {
            String oldFile = pathCache.get(voiceAdjustPersonSound.getId());
            String path = FilePathUtils.getEffectFilePath();
            // Without a cached entry for this id the copy is skipped and the branch fails with
            // type 1.
            boolean copied = oldFile != null && FileUtils.copyFile(oldFile, path);
            String path2 = FilePathUtils.getConvertedFilePath();
            File file = new File(path2);
            // The cached file is copied to the effect path and then moved to the converted path;
            // both steps must succeed for onSuccess.
            boolean ok = copied && new File(path).renameTo(file);
            Logger4.d(StringLookup.lookup("") + ok);
            if (ok) {
                callback.onSuccess(path2);
            } else {
                callback.onFail(1, "");
            }
        }
    }

    /**
     * Reads inputPath, optionally mixes in the background for gender, then renames the result to
     * the path from buildOutputPath. With a callback it reports through postSuccess or postFail;
     * without one it goes to requestStorage.
     */
    public final void mixAndSave(AdjustPersonSoundInfoBean person, AdjustPersonSoundInfoBean gender,
                                 String namePrefix,
                                 String inputPath,
                                 float volumeValue,
                                 float volumeValue2,
                                 AdjustCallback callback) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Logger4.i(StringLookup.lookup("") + inputPath + StringLookup.lookup("") + person + StringLookup.lookup("") + gender);
                try {
                    AudioFile audioFile = AudioFile.fromFile(new File(inputPath));
                    audioFile.setVolume(BACKGROUND_MIX_INITIAL_GAIN);

                    if (gender != null) {
                        // The background comes from the asset cache by gender id and is scaled
                        // down before mixing.
                        String materialFile = AssetFileCache.getInstance().getPath(gender.getId());
                        AudioFile audioFile2 = AudioFile.fromFile(new File(materialFile));
                        audioFile2.setVolume(BACKGROUND_MIX_TARGET_GAIN);
                        AudioFile audioFile3 = new AudioFile();
                        audioFile3.setPath(FilePathUtils.getMixedFilePath());
                        AudioMixer.mixWavFiles(audioFile, audioFile2, audioFile3, 0.0f, 0.5f, 0.1f);
                        // From here the mixed file is the one renamed, so the unmixed input stays
                        // where it was.
                        audioFile = audioFile3;
                    }

                    String outputPath = audioFile.getPath();
                    Logger4.i(StringLookup.lookup("") + outputPath + StringLookup.lookup("") + volumeValue + StringLookup.lookup("") + volumeValue2);
                    // resultPath is assigned before the rename, so it holds the target name even
                    // when the rename fails.
                    resultPath = buildOutputPath(person, gender, namePrefix);
                    boolean ok = new File(outputPath).renameTo(new File(resultPath));
                    if (callback != null) {
                        if (ok) {
                            postSuccess(callback);
                        } else {
                            postFail(callback, "");
                        }
                    } else {
                        requestStorage(ok);
                    }
                    Logger4.i(StringLookup.lookup("") + outputPath + StringLookup.lookup("") + ok + StringLookup.lookup("") + resultPath + StringLookup.lookup("") + gender + StringLookup.lookup("") + person);
                } catch (Exception e) {
                    Logger4.d(AdjustVoicePresenter.class.getCanonicalName() + StringLookup.lookup("") + e.getMessage() + StringLookup.lookup("") + inputPath + StringLookup.lookup("") + person + StringLookup.lookup("") + gender);
                    if (callback != null) {
                        postFail(callback, e.getMessage() + "");
                    } else {
                        requestStorage(false);
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The name joins namePrefix and the person's name; without a gender a fixed label from
     * StringLookup stands in for the gender name.
     */
    public final String buildOutputPath(AdjustPersonSoundInfoBean person, AdjustPersonSoundInfoBean gender,
                                        String namePrefix) {
        if (gender == null) {
            return FilePathUtils.getOutputPath(namePrefix + StringLookup.lookup("") + person.getName(),
                    StringLookup.lookup(""));
        }
        return FilePathUtils.getOutputPath(namePrefix + StringLookup.lookup("") + person.getName(), gender.getName());
    }

    public final void playVoice(AdjustPersonSoundInfoBean person, AdjustPersonSoundInfoBean gender) {
        Logger4.i(StringLookup.lookup(""));
        // Type-1 effects need no file; playPath gets a null path and plays through
        // voiceController.
        if (person.getType() == 1) {
            new Thread(() -> playPath(person, gender, null)).start();
            return;
        }

        // A cached conversion plays at once; otherwise VoiceChangeUtils is asked to produce one.
        String path = pathCache.get(person.getId());
        if (!TextUtils.isEmpty(path)) {
            Logger4.i(StringLookup.lookup(""));
            new Thread(() -> playPath(person, gender, path)).start();
        } else {
            Logger4.i(StringLookup.lookup(""));
            showMessage(StringLookup.lookup(""), false);
            VoiceChangeUtils.getVoiceChange(person, filePath, new VoiceChangeUtils.VoiceChangeListener() {
                @Override
                public void onFail(String message) {
                    // The failure listener may run off the main thread, so the view reset and the
                    // state change are posted to the handler.
                    handler.post(() -> {
                        resumeView();
                        stopAll();
                        playState = 0;
                    });
                }
            });
        }
    }

    /**
     * Runs on the thread started by playVoice, so the synchronous prepare below blocks that thread
     * and not the UI.
     */
    public final void playPath(AdjustPersonSoundInfoBean person, AdjustPersonSoundInfoBean gender, String path) {
        Logger4.i(StringLookup.lookup("") + person + StringLookup.lookup("") + gender);

        // Cancelling first keeps an older countdown from finishing midway and marking the new
        // playback stopped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (person.getType() == 1) {
            if (voiceController != null) {
                voiceController.startPlay(person.getId());
            }
        } else {
            AudioPlayer.getInstance().play(path, new AudioPlayer.PlaybackListener() {
                @Override
                public void onError2() {
                }

                @Override
                public void onPrepared2(int durationMs) {
                }

                @Override
                public void onComplete() {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                }
            });
        }

        // With no gender the path is empty and no background track is started.
        String backgroundPath = gender == null ? "" : AssetFileCache.getInstance().getPath(gender.getId());
        Logger4.d(StringLookup.lookup("") + backgroundPath);

        if (!TextUtils.isEmpty(backgroundPath)) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // setDataSource is only allowed in the idle state, so reset is required after any
            // earlier use.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(backgroundPath);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                AnalyticsLogger.logException(e);
                Logger4.d(AdjustVoicePresenter.class.getCanonicalName() + StringLookup.lookup("") + e.getMessage() + StringLookup.lookup("") + backgroundPath);
                e.printStackTrace();
            }
        }

        Logger4.i(StringLookup.lookup("") + duration + StringLookup.lookup("") + backgroundPath);
        // CountDownTimer needs a thread with a Looper, so it is created on the main thread rather
        // than this worker.
        handler.post(this::startCountdown);
    }

    public final void startCountdown() {
        Logger4.d(StringLookup.lookup("") + duration);
        // The 50 ms pad lets the last one-second tick fire before onFinish; e.g. 3000 ms runs for
        // 3050 ms.
        countDownTimer = new CountDownTimer(duration + 50, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger4.d(StringLookup.lookup("") + millisUntilFinished);
                if (view != null) {
                    // Remaining time is truncated to whole seconds, e.g. 2950 ms is shown as 2.
                    view.showDuration(TimeFormatter2.formatDuration((long) (millisUntilFinished * 1f / 1000)));
                }
            }

            @Override
            public void onFinish() {
                Logger4.d(StringLookup.lookup(""));
                if (view != null) {
                    view.showStopped();
                    view.showDuration(TimeFormatter2.formatDuration(duration / 1000));
                }
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // Natural completion returns the state to stopped so the next togglePlay starts
                // playback again.
                playState = 0;
            }
        }.start();
    }

    /**
     * Stops every output and resets the view but leaves playState to the caller.
     */
    public final void stopAll() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (view != null) {
            view.showStopped();
            view.showDuration(TimeFormatter2.formatDuration(duration / 1000));
        }
        if (voiceController != null) {
            voiceController.stopPlay();
        }
        AudioPlayer.getInstance().stop();
    }

    /**
     * Valid only while mediaPlayer is set, that is between construction and detachView.
     */
    public final void stopMediaPlayer() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    public void showShareOptions(AdjustPersonSoundInfoBean person, AdjustPersonSoundInfoBean gender, LinearLayout container) {
        if (person == null) {
            ToastHelper.showFallbackToast(StringLookup.lookup(""));
            return;
        }
        // The share window stops playback when it opens and replays the same effect and background
        // when it closes.
        ShareWindow.showShareWindow(getActivity(), new AudioFocusHelper.Listener() {
            @Override
            public void onStop() {
                stopPlayback();
            }

            @Override
            public void onFinish() {
                playVoice(person, gender);
            }
        }, container);
    }

    public final void postSuccess(AdjustCallback callback) {
        // resultPath is read when the runnable runs, after mixAndSave assigned it.
        handler.post(() -> callback.onSuccess(resultPath));
    }

    public final void postFail(AdjustCallback callback, String msg) {
        handler.post(() -> callback.onFail(-1, msg));
    }

    public final void requestStorage(boolean afterProcess) {
        // On the main thread the counter is incremented only after a successful save; the view is
        // resumed and storage permission requested in both cases.
        handler.post(() -> {
            if (afterProcess) {
                PlayerSession.increment();
            }
            resumeView();
            StoragePermission.requestPermission(getActivity(), afterProcess, new ActivityCallback2(this));
        });
    }

}
