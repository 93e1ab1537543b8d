/*
 * Plays one raw resource at a time through a single shared MediaPlayer and reports to a one-shot
 * listener. play stores the listener, builds the player lazily (setupPlayer wires its callbacks
 * once), resets it and prepares it asynchronously. The prepared callback reports the duration and
 * starts playback, while completion or error notifies the listener and then drops it. setVolume
 * saves the current music-stream level in a field, and restoreVolume writes that level back, so it
 * depends on an earlier setVolume call.
 */
package app.animation.shape;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class AudioPlayer2 {
    
    public static final String TAG = StringDecoder.decode("");
    public MediaPlayer mediaPlayer;
    
    public int volume;
    
    public PlayerListener listener;
    
    /**
     * Reset to 0 by the completion and error callbacks whenever they notify a listener.
     */
    public int currentTrack;

    /**
     * The JVM initializes the holder class only on first access, so the single instance is created
     * lazily.
     */
    public static AudioPlayer2 getInstance() {
        return InstanceHolder.instance;
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }
    
    public void resume() {
        if (!isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * Stops and resets the player but keeps the object for reuse by play. The pending listener
     * gets onComplete and is then dropped, so later callbacks cannot reach it. Any exception is
     * swallowed.
     */
    public void release() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                if (listener != null) {
                    listener.onComplete();
                }
                listener = null;
                
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Scales the music stream to a percentage of its maximum. For example, a maximum of 15 at 50
     * percent gives (int) 7.5, which is 7. A muted stream (level 0) is left unchanged.
     */
    public void setVolume(int percent) {
        try {
            Context context = AppContext.getInstance().getContext();
            AudioManager audioManager = (AudioManager) context.getSystemService(StringDecoder.decode(""));
            // The current level is stored before it changes, so restoreVolume can reapply it.
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volume == 0)
                return;
            Logger.log(StringDecoder.decode("") + volume);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * (percent / 100f)), 0);
        } catch (Exception ignore) {
        }
    }

    public void restoreVolume() {
        try {
            Context context = AppContext.getInstance().getContext();
            AudioManager audioManager = (AudioManager) context.getSystemService(StringDecoder.decode(""));
            // Flag 0 applies the saved level without showing any volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

        } catch (Exception ignore) {
        }
    }
    
    public void play(final int srcResId, boolean repeat, PlayerListener lst) {
        
        // A zero id fails at once with onError4, without touching the player or the stored
        // listener.
        if (srcResId == 0) {
            if (lst != null)
                lst.onError4();
            return;
        }
        
        // Replaces any earlier listener without notifying it.
        listener = lst;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            setupPlayer();
        } else {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
        }
        
        try {
            // reset returns the player to idle, so setDataSource is accepted whether the player
            // was stopped, completed or never used.
            mediaPlayer.reset();
            Logger.log(TAG, StringDecoder.decode("") + srcResId);
            Context context = AppContext.getInstance().getContext();
            mediaPlayer.setDataSource(context, Uri.parse(StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode("") + srcResId));
            // Playback starts in the onPrepared callback, not here.
            mediaPlayer.prepareAsync();
            mediaPlayer.setLooping(repeat);
        } catch (IOException e) {
            Logger.log(TAG, StringDecoder.decode("") + e.getMessage());
            // The stored listener is cleared only when one was passed in.
            if (lst != null) {
                lst.onError4();
                listener = null;
            }
            e.printStackTrace();
        }
    }
    
    public final void setupPlayer() {
        
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setFlags(2)
                .setUsage(AudioAttributes.USAGE_MEDIA).build();

        mediaPlayer.setAudioAttributes(audioAttributes);
        
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                
                Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + what + StringDecoder.decode("") + extra);
                
                if (listener != null) {
                    listener.onError4();
                    listener = null;
                    currentTrack = 0;
                }
                // Returning false makes MediaPlayer also call the completion callback. Because the
                // listener was already cleared, it is not notified twice.
                return false;
            }
        });
        
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                
                Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                
                if (listener != null) {
                    listener.onComplete();
                    listener = null;
                    currentTrack = 0;
                }
            }
        });
        
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                
                Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                
                if (listener != null)
                    listener.onDuration(mp.getDuration() / 1000);
                mp.start();
            }
        });
    }

    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final AudioPlayer2 instance = new AudioPlayer2();
    }

    /**
     * Each of onError4 and onComplete clears the stored listener after calling it, so at most one
     * of them reaches a given listener.
     */
    public interface PlayerListener {
        void onError4();
        void onDuration(int duration);
        void onComplete();
    }
}
