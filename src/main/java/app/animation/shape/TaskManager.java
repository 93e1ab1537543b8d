/*
 * Keeps one Task per URL and runs each download on a pool of three threads, so at most three fetch
 * at once. enqueue builds a task, picks its save path and starts it. update pauses, restarts or
 * removes a task by its URL. download streams the response to the file and calls notify at the
 * start, after each chunk and at the end. notify stores the status on the task's info, then passes
 * it to the task's callback, the global callback, the TaskListeners and the StatusListeners, in
 * that order.
 */
package app.animation.shape;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.h.b;
import com.ss.android.socialbase.downloader.u.d;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ad-APK downloads: each enqueued URL is fetched to a file in DownloadGlobal's download folder on a worker
 * thread; its download info (b: bytes so far, total, status, file path) goes to the task's DownloadCallback,
 * the global one, the TaskListeners and the registered StatusListeners at start, on each chunk, and at the end.
 */
public class TaskManager {
    /**
     * The ending states are negative and the running ones positive; these are the codes every
     * receiver gets as its status argument.
     */
    public static final int STATUS_FAILED = -1;
    public static final int STATUS_PAUSED = -2;
    public static final int STATUS_SUCCESSED = -3;
    public static final int STATUS_START = 2;
    public static final int STATUS_DOWNLOADING = 4;

    public static final TaskManager INSTANCE = new TaskManager();

    /**
     * Keyed by URL, so enqueuing the same URL again replaces the entry that update finds.
     */
    public final Map<String, Task> tasks = new ConcurrentHashMap<>();
    public final List<TaskListener> listeners = new CopyOnWriteArrayList<>();
    public final List<StatusListener> statusListeners = new CopyOnWriteArrayList<>();
    public final ExecutorService workers = Executors.newFixedThreadPool(3);

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public static class Task {
        public final b info = new b();
        public long adId;
        public int scene;
        public AppInfo appInfo;
        public DownloadOptions options;
        public DownloadCallback callback;
        public ActionListener actionListener;
        /**
         * Volatile so that a pause set by update on another thread is seen by the worker's read
         * loop.
         */
        public volatile boolean paused;
    }

    public void enqueue(String url, long id, int scene, AppInfo appInfo, DownloadOptions options, DownloadCallback callback, ActionListener actionListener) {
        Task task = new Task();
        task.adId = id;
        task.scene = scene;
        task.appInfo = appInfo;
        task.options = options;
        task.callback = callback;
        task.actionListener = actionListener;
        task.info.id = (int) id;
        task.info.url = url;
        String name = Uri.parse(url).getLastPathSegment();
        if (name != null) name = new File(name).getName();
        if ("..".equals(name) || ".".equals(name)) name = null;
        task.info.savePath = DownloadGlobal.getDownloadDir() + File.separator + (TextUtils.isEmpty(name) ? String.valueOf(id) : name);
        tasks.put(url, task);
        start(task);
    }

    public void enqueue(String url, long id, int scene, AppInfo appInfo, DownloadOptions options) {
        enqueue(url, id, scene, appInfo, options, null, null);
    }

    public void enqueue(String url, long id, int scene, AppInfo appInfo, DownloadOptions options, ActionListener actionListener) {
        enqueue(url, id, scene, appInfo, options, null, actionListener);
    }

    // STATUS_PAUSED stops the task after its current chunk; STATUS_START fetches it again.
    public void update(String url, int state) {
        Task task = tasks.get(url);
        if (task == null) return;
        if (state == STATUS_PAUSED) {
            task.paused = true;
        } else if (state == STATUS_START && task.info.status != STATUS_DOWNLOADING) {
            // A restart fetches from byte zero, because download resets curBytes and opens the
            // file without append.
            start(task);
        }
    }

    // true stops the task and removes its file.
    public void update(String url, boolean remove) {
        Task task = tasks.get(url);
        if (task == null || !remove) return;
        task.paused = true;
        // Removing the entry makes later updates for this URL do nothing; a running worker stops
        // at its next chunk and reports STATUS_PAUSED.
        tasks.remove(url);
        new File(task.info.savePath).delete();
    }

    public void registerListener(Context context, int type, StatusListener statusListener, AdSettings model) {
        // There is no duplicate check, so a listener registered twice hears each status twice.
        if (statusListener != null) statusListeners.add(statusListener);
    }

    public void addListener(TaskListener taskListener) {
        if (taskListener != null) listeners.add(taskListener);
    }

    public void start(final Task task) {
        // Cleared so that a task paused earlier runs instead of stopping at its first chunk.
        task.paused = false;
        workers.execute(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        });
    }

    public void download(Task task) {
        b info = task.info;
        info.curBytes = 0;
        notify(task, null, STATUS_START);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(info.url).openConnection();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // Any code but 200, 206 included, ends in the catch below as STATUS_FAILED.
                throw new DownloadIoException("HTTP " + code);
            }
            // This is -1 when the server sends no length, and receivers then see -1 as the total.
            info.totalBytes = connection.getContentLengthLong();
            File file = new File(info.savePath);
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (task.paused) {
                        notify(task, null, STATUS_PAUSED);
                        return;
                    }
                    out.write(buffer, 0, read);
                    info.curBytes += read;
                    // One call per read of up to 8192 bytes, so a 1 MiB file gives at least 128
                    // STATUS_DOWNLOADING calls.
                    notify(task, null, STATUS_DOWNLOADING);
                }
            }
            notify(task, null, STATUS_SUCCESSED);
        } catch (Exception e) {
            // Any exception is reported once as STATUS_FAILED, with the exception and its message
            // in the error: the HTTP one above, an I/O error or a bad URL.
            notify(task, new d(e.getMessage(), e), STATUS_FAILED);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    public void notify(Task task, d error, int status) {
        task.info.status = status;
        if (task.callback != null) task.callback.onStatus(task.info, error, status);
        // Called without a null check, so DownloadGlobal must hold a download callback.
        DownloadGlobal.getDownloadCallback().onStatus(task.info, error, status);
        for (TaskListener listener : listeners) listener.onStatus(task.info, error, status);
        for (StatusListener listener : statusListeners) listener.onStatus(task.info, error, status);
    }
}
