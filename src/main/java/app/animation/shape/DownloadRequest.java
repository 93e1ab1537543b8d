/*
 * A request is made with its ServiceHelper and URL, then given a target path and a listener before
 * start is called. start enqueues an OkHttp call on the helper's client, writeTarget streams the
 * body to disk, and deliver posts the single outcome to the helper's main handler.
 */
package app.animation.shape;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one URL into the target file over HTTP; the listener hears the outcome on the main thread.
 * The body goes to a ".part" file first, which replaces the target only when complete.
 */
public class DownloadRequest {

    private final ServiceHelper helper;
    private final String url;
    private String targetFilePath;
    private DownloadListener listener;

    DownloadRequest(ServiceHelper helper, String url) {
        this.helper = helper;
        this.url = url;
    }

    public void setTargetFilePath(String targetFilePath) {
        this.targetFilePath = targetFilePath;
    }

    public String getTargetFilePath() {
        return targetFilePath;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void start() {
        Request request;
        try {
            // A malformed URL throws here; it is reported through the listener like any other
            // failure instead of escaping start.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            deliver(e);
            return;
        }
        helper.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path. A non-2xx status or a missing
                // body becomes an IOException so that it reaches onError, for example "HTTP 404
                // for" followed by the URL.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    // This runs on OkHttp's callback thread, which keeps disk writing off the main
                    // thread. targetFilePath must already be set when the response arrives.
                    writeTarget(body.byteStream());
                    deliver(null);
                } catch (IOException e) {
                    deliver(e);
                }
            }
        });
    }

    private void writeTarget(InputStream in) throws IOException {
        File target = new File(targetFilePath);
        File parent = target.getParentFile();
        // Missing parent folders are created first; an existing folder or a null parent needs
        // nothing.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        File part = new File(targetFilePath + ".part");
        try (OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        // The rename replaces the target only after the copy has finished, so the target is never
        // half-written. If the rename fails, the part file is removed.
        if (!part.renameTo(target)) {
            part.delete();
            throw new IOException("cannot write " + target);
        }
    }

    private void deliver(Throwable error) {
        // The listener is read when the posted task runs, so a listener set or cleared after start
        // still applies. With no listener, the outcome is dropped.
        helper.mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            // A null error means the file was written.
            if (error == null) {
                listener.onSuccess(this);
            } else {
                listener.onError(this, error);
            }
        });
    }
}
