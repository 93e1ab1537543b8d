/*
 * Resolves an app storage root once, when the class loads, and registers it with PathConfig.
 * getVoiceChange replaces the TokenManager listener with an empty one and then reports every
 * request straight back as a failure through the caller's listener.
 */
package app.animation.shape;

import android.os.Environment;

import com.mk.uu.voice.bean.VoiceAdjustPersonSoundListBean;

import java.io.File;

/**
 * 提供语音转换相关功能
 */
public class VoiceChangeUtils {

    public static final String storagePath;

    static {
        // External app storage is used only when media is mounted. If it is not mounted, or
        // getExternalFilesDir returns null, internal files storage is used. AppContext must be
        // initialised before this class is first touched.
        File rootPath = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                AppContext.getInstance().getContext().getExternalFilesDir(null) : null;
        if (rootPath == null) {
            rootPath = AppContext.getInstance().getContext().getFilesDir();
        }
        storagePath = rootPath.getAbsolutePath();
        PathConfig.setRootPath(storagePath);
    }

    public static void getVoiceChange(final VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean infoBean,
                                      String inPath,
                                      final VoiceChangeListener listener) {
        logDebug("--->>> getVoiceChange infoBean = " + infoBean);
        TokenManager.getInstance().setListener(new TokenManager.Listener() {

        });
        // No converter for these voices is in the app: say so, so the caller stops waiting.
        listener.onFail(String.valueOf(infoBean));
    }

    /**
     * 声音转换监听器
     */
    public interface VoiceChangeListener {
        void onFail(String message);
    }

    public static void logDebug(String msg) {
        Logger3.logWithTag("HsVoiceChangUtils", msg);
    }
}
