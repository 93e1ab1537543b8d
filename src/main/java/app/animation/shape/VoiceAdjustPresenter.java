/*
 * Runs a voice-effect screen. The effect list comes from EffectCache's cached text or from a
 * fetch, is decoded with ResponseDecoder, and gets icons by effect id. Preview playback is toggled
 * through the playState flag: type-1 effects play through VoiceController2, and other types play a
 * generated file from pathById through AudioPlayer; a delayed main-thread task clears the flag
 * afterwards. selectEffect builds the final file on executor threads: prepareVoice produces an
 * audio file, renderVoice renames it to a timestamped path, and the result is posted to the view
 * on the main thread.
 */
package app.animation.shape;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mk.uu.voice.bean.VoiceAdjustPersonSoundListBean;
import com.mk.uu.voice.change.R;
import com.sdk.globals.payment.bean.BaseItemBean;

import io.microshow.aisound.AiSound;
import io.microshow.aisound.VoiceController2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class VoiceAdjustPresenter {

    private final VoiceAdjustView view;

    /**
     * Created once in the constructor with tempDir; it plays, saves and stops type-1 effects.
     */
    private final VoiceController2 controller;

    /**
     * Written by togglePlay and stopPlayback, and cleared by the delayed main-thread task that
     * playSound posts.
     */
    private int playState = 0; // 0 stop, 1 playing
    /**
     * The recording path. It is the controller's path, the source whose length getDurationMs
     * measures, and the file prepareVoice copies when no effect is chosen.
     */
    private final String tempDir = FilePathUtils.getRecordFilePath();

    // generated file path per effect id
    private final HashMap<Integer, String> pathById = new HashMap<>();

    public VoiceAdjustPresenter(VoiceAdjustView view) {
        this.view = view;
        controller = new VoiceController2(AppHolder.getInstance().getContext(), tempDir, 0L);
    }

    /**
     * Carries results from executor threads back to the main thread for view updates.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by renderVoice before the rename and passed to onSuccess when the rename works.
     */
    private String currentPath;

    /**
     * playState changes before the work starts, so a second call while the first is still starting
     * takes the stop branch.
     */
    public void togglePlay(VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean info) {
        if (playState == 0) {
            playState = 1;
            startPlay(info);
        } else if (playState == 1) {
            playState = 0;
            stopPlayer();
        }
    }

    /**
     * Each playback runs on its own new thread because playSound blocks while it measures the
     * recording. A non-type-1 effect with no generated file starts a VoiceChangeUtils conversion
     * into tempDir instead of playing.
     */
    private void startPlay(VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean info) {
        Logger3.info(StringDecoder.decode(""));
        if (info.getType() == 1) {// type 1 is played directly by the controller
            new Thread(() -> playSound(info, null)).start();
        } else {
            String path = pathById.get(info.getId());
            if (!TextUtils.isEmpty(path)) {
                Logger3.info(StringDecoder.decode(""));
                new Thread(() -> playSound(info, path)).start();
            } else {
                // no generated file yet: start the conversion
                Logger3.info(StringDecoder.decode(""));
                hideLoading();
                VoiceChangeUtils.getVoiceChange(info, tempDir, new VoiceChangeUtils.VoiceChangeListener() {
                });
            }
        }
    }


    /**
     * Follows the same cache-or-fetch choice as loadData in the list presenter, but reads
     * EffectCache and calls fetchEffectList; a failed fetch leaves the view unchanged.
     */
    public void loadEffects() {
        if (TextUtils.isEmpty(EffectCache.cachedEffectJson)) {
            SoundEffectFetcher.fetchEffectList(
                    new ResultCallback4<String>() {
                        @Override
                        public void onSuccess(String result) {
                            parseSoundEffects(result);
                        }

                        @Override
                        public void onFailure(HttpError error) {
                        }
                    }
            );
        } else {
            parseSoundEffects(EffectCache.cachedEffectJson);
        }
    }

    private void parseSoundEffects(String jsonResult) {
        List<BaseItemBean> listValue = new ArrayList<>();
        String json = ResponseDecoder.decode(jsonResult);
        VoiceAdjustPersonSoundListBean soundEffectListBean = JsonUtils.fromJson2(json, VoiceAdjustPersonSoundListBean.class);
        if (null != soundEffectListBean) {
            List<VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean> soundEffectsList = soundEffectListBean.getSoundEffectsList();
            if (null != soundEffectsList && soundEffectsList.size() > 0) {
                for (int i = 0; i < soundEffectsList.size(); i++) {
                    VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean bean = soundEffectsList.get(i);
                    // Icons are looked up by effect id with ic_normal_change as the default, so an
                    // id with no entry gets the plain icon whatever its position in the list.
                    int imageRes = EffectCache.effectIconResIds.get(bean.getId(), R.drawable.ic_normal_change);
                    bean.setImageResId(imageRes);
                    listValue.add(bean);
                }
                if (null != view) {
                    view.showEffects(listValue);
                }
            }
        }
    }

    /**
     * The starting duration is measured from tempDir. For type 1, the controller gets that
     * duration as its record time, plays the effect, and its reported play time replaces the
     * duration. Other types play avoiceUrl through AudioPlayer and keep the measured duration.
     */
    private void playSound(VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean info, String avoiceUrl) {
        int durationMs = getDurationMs(tempDir);
        Logger3.info(StringDecoder.decode("") + info + StringDecoder.decode("") + durationMs);
        long usedTimeMs = durationMs;
        if (info.getType() == 1) {
            controller.setRecordTime(durationMs);
            controller.startPlay(info.getId());
            usedTimeMs = controller.getPlaySoundTime(info.getId());
        } else {
            AudioPlayer.getInstance().play(avoiceUrl, new AudioPlayer.PlaybackListener() {
                @Override
                public void onPrepared2(int videoMaxPlayTime) {
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError2() {
                }
            });
        }
        // The app-wide main handler runs the reset on the main thread after usedTimeMs, so the
        // next togglePlay starts playback again.
        AppHolder.getInstance().getMainHandler().postDelayed(() -> playState = 0, usedTimeMs);
    }

    /**
     * Falls back to 2000 ms when the source cannot be set or prepared; the finally block releases
     * the player on success and on failure.
     */
    private int getDurationMs(String path) {
        int durationMs = 2000;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            // Rounds up to whole seconds: a 2400 ms file gives ceil(2.4) = 3, which becomes 3000
            // on the next line.
            durationMs = (int) Math.ceil((mediaPlayer.getDuration() / 1000f) * 1f);
            durationMs = durationMs * 1000;
        } catch (Exception e) {
            Logger3.debug(StringDecoder.decode("") + e.getMessage());
        } finally {
            mediaPlayer.release();
        }
        return durationMs;
    }

    private void stopPlayer() {
        if (null != controller) {
            controller.stopPlay();
        }
    }

    /**
     * Returns early when playback is already stopped, so repeated calls do nothing.
     */
    public void stopPlayback() {
        Logger3.debug(StringDecoder.decode("") + playState);
        Logger3.debug(StringDecoder.decode("") + playState);
        if (playState == 0) {
            return;
        }
        if (null != controller) {
            controller.stopPlay();
        }
        playState = 0;
    }

    /**
     * Clears the view's selection and any running preview before generating. Success and failure
     * both end in notifyResult, posted to the main thread.
     */
    public void selectEffect(@Nullable VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean data) {
        view.resetSelection();
        stopPlayback();
        generateAsync(data, StringDecoder.decode(""), new AdjustVoicePresenter.AdjustCallback() {
            @Override
            public void onSuccess(String path) {
                mainHandler.post(() -> notifyResult(true));
            }

            @Override
            public void onFail(int code, String msg) {
                mainHandler.post(() -> notifyResult(false));
            }
        });
    }

    /**
     * Runs in two stages on the executor: prepareVoice produces an audio path, then renderVoice
     * moves it to its final path. When prepareVoice fails, only the loading indicator is hidden
     * and the callback is not called.
     */
    private void generateAsync(final VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean data,
                               final String sourcePath,
                               final AdjustVoicePresenter.AdjustCallback callback) {
        BackgroundExecutor.getInstance().execute(() -> {
            Logger3.info(StringDecoder.decode("") + data);
            prepareVoice(data, new AdjustVoicePresenter.AdjustCallback() {
                @Override
                public void onSuccess(String finalAudioPath) {
                    renderVoice(data, sourcePath, finalAudioPath, callback);
                }

                @Override
                public void onFail(int code, String msg) {
                    mainHandler.post(() -> {
                        hideLoading();
                    });
                }
            });
        });
    }

    /**
     * Ids below 1 mean no effect. Type 1 uses the path that the controller's saveVoice reports.
     * Other types copy the generated file and then rename it to the converted path. A failed copy,
     * a failed rename or a saveVoice error all end in onFail(1, "").
     */
    private void prepareVoice(VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean data, AdjustVoicePresenter.AdjustCallback callback) {
        if (data.getId() < 1) {
            // no effect: copy the source to the image directory and return it
            String imageDirPath = FilePathUtils.getEffectFilePath();
            boolean isCopyOk = FileUtils.copyFile(tempDir, imageDirPath);
            Logger3.debug(StringDecoder.decode("") + isCopyOk);
            Logger3.debug(StringDecoder.decode("") + imageDirPath);
            Logger3.debug(StringDecoder.decode("") + tempDir);
            if (isCopyOk) {
                callback.onSuccess(imageDirPath);
            } else {
                callback.onFail(1, "");
            }
        } else {
            if (data.getType() == 1) { // type 1 is converted by the controller
                controller.saveVoice(data.getId(), new AiSound.IAiSoundListener() {
                    @Override
                    public void onError(String msg) {
                        callback.onFail(1, "");
                    }

                    @Override
                    public void onFinish(String taskId, String audioPath, int duration) {
                        callback.onSuccess(audioPath);
                    }
                });
            } else {
                String path = pathById.get(data.getId());
                // copy the generated file to the image directory
                String imageDirPath1 = FilePathUtils.getEffectFilePath();
                // The null check short-circuits, so copyFile is never called for an effect with no
                // generated file, and copied then blocks the rename.
                boolean copied = path != null && FileUtils.copyFile(path, imageDirPath1);
                // then move it to the download directory and return that path
                String outputPath = FilePathUtils.getConvertedFilePath();
                File outputPathFile = new File(outputPath);
                boolean isCopyOk = copied && new File(imageDirPath1).renameTo(outputPathFile);
                Logger3.debug(StringDecoder.decode("") + isCopyOk);
                if (isCopyOk) {
                    callback.onSuccess(outputPath);
                } else {
                    callback.onFail(1, "");
                }
            }
        }
    }

    private void notifyResult(boolean success) {
        view.showResult(success);
    }

    /**
     * Works on a new executor task: it opens audioPath as an AudioFile, builds a timestamped
     * target from sourcePath and the effect name, and renames the file there. With a callback, the
     * outcome is posted to the main thread; without one, notifyResult runs directly on the
     * executor thread. Any exception, including one from AudioFile.from, becomes onFail(-1,
     * message) or notifyResult(false).
     */
    private void renderVoice(final VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean data,
                             final String sourcePath,
                             final String audioPath,
                             final AdjustVoicePresenter.AdjustCallback callback) {
        BackgroundExecutor.getInstance().execute(() -> {
            Logger3.info(StringDecoder.decode("") + audioPath + StringDecoder.decode("") + data);
            try {
                AudioFile audioFile1 = AudioFile.from(new File(audioPath));
                String filePath1 = audioFile1.getPath();
                float duration1 = 100.0f;
                Logger3.info(StringDecoder.decode("") + filePath1 + StringDecoder.decode("") + duration1);
                currentPath = buildOutputPath(data, sourcePath);

                // renameTo reports failure by returning false rather than throwing, so a failed
                // move takes the failure branch and not the catch.
                boolean isCutOk = new File(filePath1).renameTo(new File(currentPath));
                if (callback != null) {
                    mainHandler.post(() -> {
                        if (isCutOk) {
                            callback.onSuccess(currentPath);
                        } else {
                            callback.onFail(-1, "");
                        }
                    });
                } else {
                    notifyResult(isCutOk);
                }
                Logger3.info(StringDecoder.decode("") + filePath1 +
                        StringDecoder.decode("") + isCutOk +
                        StringDecoder.decode("") + currentPath +
                        StringDecoder.decode("") + data);
            } catch (Exception e) {
                Logger3.debug(AdjustVoicePresenter.class.getCanonicalName()
                        + StringDecoder.decode("") + e.getMessage()
                        + StringDecoder.decode("")
                        + audioPath + StringDecoder.decode("") + data);
                if (callback != null) {
                    mainHandler.post(() -> callback.onFail(-1, "" + e.getMessage()));
                } else {
                    notifyResult(false);
                }
                e.printStackTrace();
            }
        });
    }

    /**
     * Joins originalPath, a decoded string and the effect name, then passes the result and a
     * decoded suffix to FilePathUtils to get the timestamped path.
     */
    private String buildOutputPath(VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean data,
                                   String originalPath) {
        final String suffix = StringDecoder.decode("");
        return FilePathUtils.getTimestampedFilePath(originalPath + StringDecoder.decode("") + data.getName(), suffix);
    }

    /**
     * Passes false to showLoading to hide the indicator. It is called before a conversion starts
     * and after a prepare failure.
     */
    private void hideLoading() {
        view.showLoading(StringDecoder.decode(""), false);
    }

}
