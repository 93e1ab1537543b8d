/*
 * Adapts an OkHttp Callback to a ResultCallback4. Each outcome is logged on the calling thread and
 * then relayed on the main looper. A failure delivers code -1 and an HttpError. A response
 * delivers its HTTP code, then its body through handleResult, which either passes the text through
 * or parses it into the configured type, decrypting it first when config.json is set. onComplete,
 * which calls onFinish, follows each delivery.
 */
package app.animation.shape;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

public class ResponseCallback implements Callback {
    public ResultCallback4 callback;
    public ResponseHandler config;

    public Handler mainHandler;

    public final String headerName;
    public Class<?> responseClass;


    public ResponseCallback(ResponseHandler config) {
        StringLookup.lookup("");
        StringLookup.lookup("");
        headerName = StringLookup.lookup("");
        this.callback = config.callback;
        this.config = config;
        this.responseClass = config.type;

        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onFailure(Call call, final IOException e) {


        String builder = StringLookup.lookup("") +
                call.request().url() +
                StringLookup.lookup("") +
                e.getMessage() +
                StringLookup.lookup("") +
                System.currentTimeMillis() +
                StringLookup.lookup("") +
                call.request().method();
        Logger4.log(builder);


        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCode(-1);
                callback.onFailure(new HttpError(-1, e));
                onComplete();
            }
        });
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        final String result;
        try {
            // The body can be read only once; a read error goes to onFailure, so the callback
            // still gets -1 and onFinish.
            result = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        StringBuilder builder = new StringBuilder();
        final String method = response.request().method();
        String url = call.request().url().toString();
        builder.append(StringLookup.lookup(""))
                .append(url)
                .append(StringLookup.lookup(""))
                .append(result)
                .append(StringLookup.lookup(""))
                .append(System.currentTimeMillis())
                .append(StringLookup.lookup(""))
                .append(method)
                .append(StringLookup.lookup(""))
                .append(response.code());
        Logger4.log(builder.toString());
        // Matching header values are gathered before posting, so the runnable only needs the
        // finished list.
        final ArrayList<String> cookies = getHeaderValues(response.headers());
        mainHandler.post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {

                callback.onCode(response.code());
                handleResult(result);
                // Headers reach an ObjectResultCallback after handleResult, that is, after
                // onSuccess and onFinish have already run.
                if (callback instanceof ObjectResultCallback) {
                    ((ObjectResultCallback) callback).onHeaders(cookies);
                }
            }
        });
    }

    public final void onComplete() {
        if (callback != null)
            callback.onFinish();

    }

    public final ArrayList<String> getHeaderValues(Headers headers) {
        ArrayList<String> results = new ArrayList<>();
        for (int i = 0, size = headers.size(); i < size; i++) {
            // Names are compared ignoring case, and every matching value is kept, so a repeated
            // header gives several entries in header order.
            if (headers.name(i).equalsIgnoreCase(headerName)) {
                results.add(headers.value(i));
            }
        }

        return results;
    }

    public final void handleResult(Object result) {
        // With no callback nothing is delivered, not even onFinish.
        if (callback == null) {
            return;
        }
        // A null or whitespace-only body counts as a failure with code -1; a body of two spaces,
        // for example, never reaches onRaw.
        if (result == null || result.toString().trim().equals("")) {
            callback.onFailure(new HttpError(-1, ""));
            onComplete();
            return;
        }


        String json = result.toString();
        callback.onRaw(json);

        // With no response class, the success value is the raw or decrypted String; with one, it
        // is the object JsonUtils builds from that text.
        if (responseClass == null) {

            if (config.json) {
                callback.onSuccess(CipherUtil.decrypt(json));
            } else {
                callback.onSuccess(json);
            }
            onComplete();
        } else {
            Object object = JsonUtils.fromJson2(config.json ? CipherUtil.decrypt(json) : json, responseClass);
            callback.onSuccess(object);
            onComplete();
        }
    }
}
