/*
 * Lists the saved voice files for the "my voices" tab, newest first. Each file becomes a
 * MineVoiceInfoBean with its name cut at the last dot and its length in whole seconds, read from
 * the file's metadata. The list, or the empty state, goes to the view only while it is attached.
 */
package app.animation.shape;

import android.media.MediaMetadataRetriever;

import com.mk.uu.voice.bean.MineVoiceInfoBean;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the voices the user saved (the files of FilePathUtils' saved-voice folder), newest first.
 */
public class MineVoicePresenter extends BasePresenter<MineVoiceView> {

    public MineVoicePresenter(MineVoiceView view) {
        super(view);
    }

    public void loadData() {
        // listFiles returns null when the folder is missing or cannot be read, and that leaves the
        // list empty.
        File[] files = new File(FilePathUtils.getSavedVoiceDirPath()).listFiles(File::isFile);
        List<BaseItemBean> list = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                // Only a dot after the first character cuts the name: "a.mp3" becomes "a", while
                // ".mp3" stays whole.
                MineVoiceInfoBean bean = new MineVoiceInfoBean(dot > 0 ? name.substring(0, dot) : name, file.getAbsolutePath());
                bean.setDuration(durationSeconds(file));
                list.add(bean);
            }
        }
        if (!isViewAttached()) {
            return;
        }
        if (list.isEmpty()) {
            view.showEmpty();
        } else {
            view.showList(list);
        }
    }

    private static long durationSeconds(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration comes in milliseconds and is truncated, so 2500 becomes 2. A missing
            // duration, or any runtime failure while reading, gives 0.
            return millis == null ? 0 : Long.parseLong(millis) / 1000;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
