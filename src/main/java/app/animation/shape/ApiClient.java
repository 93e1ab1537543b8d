/*
 * Sends plain-text HTTP requests through one shared OkHttp client with 15-second connect and read
 * timeouts. post and send build and enqueue the request. The OkHttp callback reads the body off
 * the main thread and passes it to deliver, which posts the outcome to mainHandler. On the main
 * thread the DataCallback always gets onCode first, then exactly one of onSuccess or onError.
 */
package app.animation.shape;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Text requests to the account and order services. Answers come back on the main thread: HTTP 200 as onSuccess
 * with the body, anything else (or an address that is not a URL) as onError.
 */
public class ApiClient {
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(String url, String body, DataCallback<String> callback) {
        send("POST", url, body, callback);
    }

    public static void send(String method, String url, String body, DataCallback<String> callback) {
        // A null url is parsed as an empty string, which fails. It is then reported like any other
        // bad address: code -1 with the url's text ("null" for null) as the error body.
        HttpUrl httpUrl = HttpUrl.parse(url == null ? "" : url);
        if (httpUrl == null) {
            deliver(callback, -1, String.valueOf(url));
            return;
        }
        // With no body text the request carries no body; otherwise the text goes out as UTF-8
        // plain text.
        okhttp3.RequestBody requestBody = body == null ? null
                : okhttp3.RequestBody.create(body, MediaType.get("text/plain; charset=utf-8"));
        Request request = new Request.Builder().url(httpUrl).method(method, requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, -1, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    // A missing body counts as empty text. A failure while reading the body is
                    // routed to onFailure, so it arrives as code -1 with the exception.
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                deliver(callback, response.code(), text);
            }
        });
    }

    /**
     * Code -1 marks a bad address or a network failure. Any HTTP status other than 200, including
     * other 2xx codes, goes to onError with the response text as the body.
     */
    public static void deliver(DataCallback<String> callback, int code, Object body) {
        mainHandler.post(() -> {
            callback.onCode(code);
            if (code == 200) {
                // The cast holds because a code of 200 only ever arrives together with the
                // response text.
                callback.onSuccess((String) body);
            } else {
                callback.onError(new ApiError(code, body));
            }
        });
    }
}
