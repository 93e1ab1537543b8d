/*
 * Wraps one multipart upload on a shared OkHttpClient. enqueue() builds the request, tells the
 * start listener, and hands the request to OkHttp. OkHttp's callbacks run on its worker threads
 * and are posted again to the main thread through mainHandler. CountingBody wraps the file part so
 * that bytes are reported to the progress listener as they go out.
 */
package app.animation.shape;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * One upload: a form POST of the object key and the file to the store's url. The callbacks come on the main thread;
 * on success the result's url is the stored object's address (the store's url and the key).
 */
public class RequestCall implements Call {
    public interface ProgressListener {
        void onProgress(long written, long total);
    }

    public interface StartListener {
        void onStart(Call call);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client;
    public final String url;
    public final String key;
    public final String filePath;
    private final Map<String, String> headers;
    private ProgressListener progressListener;
    private StartListener startListener;

    public RequestCall(OkHttpClient client, String url, String key, String filePath, Map<String, String> headers) {
        this.client = client;
        this.url = url;
        this.key = key;
        this.filePath = filePath;
        this.headers = headers;
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public void setStartListener(StartListener listener) {
        this.startListener = listener;
    }

    /**
     * The request is built first, so an address error fails before onStart. onStart then runs on
     * the caller's thread before the request is queued.
     */
    public void enqueue(Callback callback) {
        Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            // no usable address: the upload fails on the client side
            mainHandler.post(() -> callback.onFailure(this, new NetworkException(e.getMessage(), e), null));
            return;
        }
        if (startListener != null) {
            startListener.onStart(this);
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                mainHandler.post(() -> callback.onFailure(RequestCall.this, new NetworkException(e.getMessage(), e), null));
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                // The body is closed at once because only the status and URL are used, which
                // leaves no path with the response still open.
                response.close();
                if (!response.isSuccessful()) {
                    // A status outside 2xx becomes a ResponseParseException carrying the HTTP
                    // message and code, and it is reported with a null NetworkException.
                    ResponseParseException error = new ResponseParseException(response.message());
                    error.setStatusCode(response.code());
                    mainHandler.post(() -> callback.onFailure(RequestCall.this, null, error));
                    return;
                }
                BaseNetRequest result = new BaseNetRequest();
                // The result URL is the final request URL (after any redirects) with key added as
                // path segments. For example, ".../up/" with key "a/b.png" gives ".../up/a/b.png".
                result.url = response.request().url().newBuilder().addPathSegments(key).build().toString();
                mainHandler.post(() -> callback.onSuccess(RequestCall.this, result));
            }
        });
    }

    private Request buildRequest() {
        File file = new File(filePath);
        // The file is not opened here. A missing file only fails when OkHttp writes the body, and
        // that failure arrives through onFailure.
        RequestBody fileBody = new CountingBody(RequestBody.create(file, MediaType.parse("application/octet-stream")));
        // The key part is placed before the file part in the form.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("key", key)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request.Builder builder = new Request.Builder().url(url).post(body);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces any earlier value for the same name, so each map entry gives
                // exactly one header.
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder.build();
    }

    /** Reports the bytes of the file written so far. */
    private class CountingBody extends RequestBody {
        private final RequestBody delegate;

        CountingBody(RequestBody delegate) {
            this.delegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The total is read once per write, so the listener gets the same total on every call
            // of that write.
            long total = contentLength();
            // Okio.buffer sits in front of the counting sink, so counts arrive in buffered chunks
            // rather than once per delegate write.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // Bytes are counted only after the underlying write returns, so written never
                    // exceeds what was passed on.
                    super.write(source, byteCount);
                    written += byteCount;
                    // The listener field is read for each chunk, so a listener set during the
                    // upload is picked up. The calls come on the thread doing the write, not the
                    // main thread.
                    if (progressListener != null) {
                        progressListener.onProgress(written, total);
                    }
                }
            });
            delegate.writeTo(counting);
            // The flush pushes the last buffered bytes through the counter. Without it the final
            // chunk would be neither passed on from this buffer nor reported.
            counting.flush();
        }
    }
}
