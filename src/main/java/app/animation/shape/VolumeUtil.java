/*
 * Sets the media stream volume either by level or by percentage of the stream maximum. The level
 * methods use the shared app context and index VOLUME_LEVELS, so levels 1 to 3 give 30, 60 and 100
 * percent. The percentage methods take an AudioManager from the caller and log the computed and
 * maximum volumes. Each pair of methods has identical bodies, and all of them pass flag 0, so no
 * volume UI is shown.
 */
package app.animation.shape;

import android.content.Context;
import android.media.AudioManager;

public class VolumeUtil {
    /**
     * The index is the level minus one, so a level outside 1 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final float[] VOLUME_LEVELS = {0.3f, 0.6f, 1.0f};

    /**
     * 音量设置，档位从1开始
     */
    public static void setVolumeLevel(int volumeId) {
        Context context = AppHolder.getInstance().getContext();
        AudioManager audioManager = (AudioManager) context.getSystemService(StringLookup.lookup(""));
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The cast truncates toward zero: with a maximum of 15, level 1 gives 4.5, which becomes
        // 4, and level 2 gives 9.
        int targetVolume = (int) (maxVolume * VOLUME_LEVELS[volumeId - 1]);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
    }

    /**
     * 音量设置，档位从1开始
     */
    public static void applyVolumeLevel(int volumeId) {
        Context context = AppHolder.getInstance().getContext();
        AudioManager audioManager = (AudioManager) context.getSystemService(StringLookup.lookup(""));
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int targetVolume = (int) (maxVolume * VOLUME_LEVELS[volumeId - 1]);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
    }

    /**
     * 设置音量为百分比
     */
    public static void setVolumePercent(AudioManager audioManager, int volumePercent) {
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The percentage is applied as a fraction and the cast below truncates it: a maximum of 15
        // at 50 percent gives 7.5, which is set as 7.
        float targetVolume = maxVolume * (volumePercent * 1.0f / 100.0f);

        Logger4.log(StringLookup.lookup("") + targetVolume + StringLookup.lookup("") + maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) targetVolume, 0);
    }

    /**
     * 设置音量为百分比
     */
    public static void applyVolumePercent(AudioManager audioManager, int volumePercent) {
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float targetVolume = maxVolume * (volumePercent * 1.0f / 100.0f);

        Logger4.log(StringLookup.lookup("") + targetVolume + StringLookup.lookup("") + maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) targetVolume, 0);
    }
}
