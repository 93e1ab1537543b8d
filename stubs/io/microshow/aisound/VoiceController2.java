// Stand-in for AiSound's VoiceController2 (native voice effects): plays and saves the recording as it is, no effect engine.
package io.microshow.aisound;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VoiceController2 {
    private final String path;
    private long recordTime;
    private MediaPlayer player;

    public VoiceController2(Context context, String path, long recordTime) {
        this.path = path;
        this.recordTime = recordTime;
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
    }

    public long getPlaySoundTime(int effectId) {
        return recordTime;
    }

    public void startPlay(int effectId) {
        stopPlay();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            player.release();
            player = null;
        }
    }

    public void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void onDestroy() {
        stopPlay();
    }

    /** Writes the recording for the effect to a file beside it and reports that file. */
    public void saveVoice(int effectId, AiSound.IAiSoundListener listener) {
        File out = new File(path + "." + effectId + ".wav");
        try (InputStream in = new FileInputStream(path); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                os.write(buffer, 0, n);
            }
        } catch (IOException e) {
            listener.onError(e.toString());
            return;
        }
        listener.onFinish(String.valueOf(effectId), out.getAbsolutePath(), (int) recordTime);
    }
}
