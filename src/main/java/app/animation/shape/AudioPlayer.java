/*
 * Plays one audio source at a time through a single shared MediaPlayer reached with getInstance.
 * play either passes the input straight to startPlayback or, when the URL contains a decoded
 * marker, downloads it to a cache file first and plays that file when the download succeeds.
 * startPlayback stores the caller's listener in a shared field, creates and configures the player
 * on first use, then resets it and prepares it asynchronously. The callbacks set in
 * configurePlayer start playback once the player is prepared and report completion or errors to
 * whichever listener is current. Each completion or error callback clears the listener so it fires
 * once, and stop also clears it.
 */
package app.animation.shape;

import android.annotation.SuppressLint;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * 音频播放器 - 基于MediaPlayer的音频播放实现
 *
 * 该类实现了SDK的音频播放功能，支持本地音频文件和需先下载的音频文件的播放。
 * 
 * 主要功能：
 * 1. 支持本地音频文件播放
 * 2. 支持先下载到本地再播放
 * 3. 提供播放状态回调
 * 4. 支持播放停止和重置
 * 5. 单例模式，确保全局只有一个播放实例
 */
public class AudioPlayer {
    public static final String TAG = StringDecoder.decode("");

    /**
     * Created on the first startPlayback and reused afterwards; configurePlayer runs only at that
     * creation.
     */
    public MediaPlayer mediaPlayer;

    /**
     * The single listener the player's callbacks report to; a later startPlayback replaces it, so
     * an earlier caller receives no further callbacks.
     */
    public PlaybackListener listener;

    /**
     * 获取音频播放器单例实例
     *
     * @return AudioPlayer单例实例
     */
    public static AudioPlayer getInstance() {
        return Holder.instance;
    }

    /**
     * 停止音频播放
     * 如果当前正在播放，则停止播放并重置状态
     */
    public void stop() {
        // Any exception from the player is swallowed, so stop can be called whatever state the
        // player is in.
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // reset returns the player to the idle state so the next startPlayback can set a
                // new data source.
                mediaPlayer.reset();
                listener = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 播放本地路径的音频
     *
     * @param path 音频文件路径
     * @param callback 播放状态回调监听器
     */
    public final void startPlayback(String path, PlaybackListener callback) {
        // A null or empty path is reported as an error without touching the player or the stored
        // listener.
        if (TextUtils.isEmpty(path)) {
            if (callback != null) {
                callback.onError2();
            }
            return;
        }

        listener = callback;

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            configurePlayer();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

        try {
            // reset is required before setDataSource on a player that already had a source, and it
            // also covers a player that is prepared but not playing.
            mediaPlayer.reset();
            Logger4.debug(TAG, StringDecoder.decode("") + path);

            mediaPlayer.setDataSource(path);
            // Preparation is asynchronous; playback begins in the onPrepared callback set in
            // configurePlayer, not here.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Logger4.debug(TAG, StringDecoder.decode("") + e.getMessage());
            if (callback != null) {
                callback.onError2();
                listener = null;
            }
            e.printStackTrace();
        }
    }

    /**
     * 播放音频文件
     * 路径满足条件时先下载到本地缓存目录再播放，否则直接播放
     *
     * @param url 音频文件路径或下载地址
     * @param listener 播放状态回调监听器
     */
    public void play(String url, PlaybackListener listener) {
        // Only URLs containing the decoded marker take the download path; everything else is
        // treated as a local path.
        if (url.contains(StringDecoder.decode(""))) {
            DownloadRequest downloadTask = ServiceHelper.getInstance().createRequest(url);
            // The file name is built from a hex digest of the URL, so repeated requests for the
            // same URL target the same cache file.
            downloadTask.setTargetFilePath(FileUtils.getCachePath()
                    + File.separator
                    + StringDecoder.decode("")
                    + DigestUtil.toHex(url)
                    + StringDecoder.decode(""));
            downloadTask.setListener(new DownloadListener() {
                @Override
                public void onSuccess(DownloadRequest task) {
                    startPlayback(task.getTargetFilePath(), listener);
                }

                @Override
                public void onError(DownloadRequest task, Throwable e) {
                    // A failed download shows a toast but never calls the playback listener.
                    ToastHelper.showFallbackToast(StringDecoder.decode(""));
                }
            });
            downloadTask.start();
        } else {
            startPlayback(url, listener);
        }
    }

    /**
     * 配置MediaPlayer的音频属性并设置相关监听器
     */
    public final void configurePlayer() {
        AudioAttributes audioAttributes =
                new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setFlags(AudioAttributes.FLAG_SECURE)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build();
        mediaPlayer.setAudioAttributes(audioAttributes);

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Logger4.debug(StringDecoder.decode(""), StringDecoder.decode("") + what + StringDecoder.decode("") + extra);

                if (listener != null) {
                    listener.onError2();
                    listener = null;
                }

                // Returning false leaves the error unhandled, so MediaPlayer also calls the
                // completion listener; the listener is already null by then, so the caller is not
                // told twice.
                return false;
            }
        });

        // 设置播放完成监听器
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Logger4.debug(StringDecoder.decode(""), StringDecoder.decode(""));

                if (listener != null) {
                    listener.onComplete();
                    listener = null;
                }
            }
        });

        // 设置准备完成监听器
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Logger4.debug(StringDecoder.decode(""), StringDecoder.decode(""));

                if (listener != null) {
                    // getDuration is in milliseconds and integer division truncates, so 2500 ms is
                    // reported as 2 seconds; the listener is kept so completion or error can still
                    // reach it.
                    listener.onPrepared2(mp.getDuration() / 1000);
                }

                // 开始播放
                mp.start();
            }
        });
    }

    /**
     * 检查当前是否正在播放音频
     *
     * @return true表示正在播放，false表示未播放或已停止
     */
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * 单例模式静态内部类
     * 确保AudioPlayer实例在首次使用时才创建
     */
    public static class Holder {
        /**
         * The instance is built when Holder is first initialised, which happens on the first
         * getInstance call.
         */
        @SuppressLint("StaticFieldLeak")
        public static final AudioPlayer instance = new AudioPlayer();
    }

    /**
     * 播放状态回调接口
     * 定义音频播放过程中各种状态的回调方法
     */
    public interface PlaybackListener {
        /**
         * 音频准备完成时的回调
         *
         * @param durationSeconds 音频总时长（秒）
         */
        void onPrepared2(int durationSeconds);

        /**
         * 音频播放完成时的回调
         */
        void onComplete();

        /**
         * 音频播放出错时的回调
         */
        void onError2();
    }
}
