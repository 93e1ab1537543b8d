/*
 * Process-wide holder of the downloader's setup. init stores the context, the config name and the
 * misc-config factory, reader and listener. register collects handlers. getDownloadInfo reads the
 * info of a task that TaskManager keeps by URL.
 */
package app.animation.shape;

import android.content.Context;

import com.ss.android.socialbase.downloader.h.b;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app downloader's setup: the misc-config store and its parts, the handlers registered with it, and the
 * download info of the tasks TaskManager runs.
 */
public class DownloaderConfig {
    public static final DownloaderConfig INSTANCE = new DownloaderConfig();

    public Context context;
    public String configName;
    public MiscConfigFactory configFactory;
    public MiscConfigReader configReader;
    public MiscConfigListener configListener;
    /**
     * A copy-on-write list, so registering while another thread iterates does not throw; a handler
     * added twice is kept twice.
     */
    public final List<Object> handlers = new CopyOnWriteArrayList<>();

    public static DownloaderConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Overwrites all five fields on each call; until it first runs they are null.
     */
    public void init(Context context, String configName, MiscConfigFactory factory, MiscConfigReader reader, MiscConfigListener listener) {
        this.context = context;
        this.configName = configName;
        this.configFactory = factory;
        this.configReader = reader;
        this.configListener = listener;
    }

    public void register(Object handler) {
        handlers.add(handler);
    }

    // The download info of the task enqueued for this URL, or null.
    public b getDownloadInfo(Context context, String url) {
        TaskManager.Task task = TaskManager.getInstance().tasks.get(url);
        // Null both when no task is kept for the URL and when that task has no info.
        return task == null ? null : task.info;
    }
}
