/*
 * Builds one shared OkHttpClient when the class loads and offers enqueue for asynchronous calls.
 * The application interceptors run in the order they are added: a pass-through rebuild of the
 * request, then a cache and retry step, then ResponseInterceptor. The body-level logging
 * interceptor runs at the network stage, and NetLogger throws its output away.
 */
package app.animation.shape;

import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

public class NetClient {

    public static final OkHttpClient client;
    public static final int MAX_RETRY = 3;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The same 15-second limit applies to connect, write and read.
        int okhttpTimeout = 15;
        builder.connectTimeout(okhttpTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(okhttpTimeout, TimeUnit.SECONDS);
        builder.readTimeout(okhttpTimeout, TimeUnit.SECONDS);
        builder.followRedirects(true);

        HttpLoggingInterceptor loggingInterceptor =
                new HttpLoggingInterceptor(new NetClient.NetLogger());
        // At BODY level the interceptor still reads and buffers every request and response body,
        // even though nothing is printed.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder
                .addInterceptor(chain -> {

                    Request request = chain.request();
                    Request newRequest = request.newBuilder()
                            .build();
                    return chain.proceed(newRequest);
                })
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // With no network, FORCE_CACHE makes OkHttp answer only from its cache, and it
                    // returns a 504 response when nothing is cached.
                    if (!DeviceInfo2.isNetworkAvailable(AppContextHolder.appContext)) {
                        // Only use cache if internet is not reachable.
                        request = request.newBuilder()
                                .cacheControl(CacheControl.FORCE_CACHE)
                                .build();
                    }
                    // Anyway, proceed...
                    Response response = chain.proceed(request);
                    // The network state is checked again here and can differ from the first check.
                    // Offline responses get a header value of a ConstantStrings prefix plus 0,
                    // online responses the same prefix plus 14400, and another header is removed
                    // in both cases.
                    if (!DeviceInfo2.isNetworkAvailable(AppContextHolder.appContext)) {
                        response = response.newBuilder()
                                .header(
                                        ConstantStrings.get(""),
                                        ConstantStrings.get("") + 0
                                )
                                .removeHeader(
                                        ConstantStrings.get("")
                                )
                                .build();
                    } else {
                        response = response.newBuilder()
                                .header(
                                        ConstantStrings.get(""),
                                        ConstantStrings.get("") + 14400
                                )
                                .removeHeader(
                                        ConstantStrings.get("")
                                )
                                .build();
                    }
                    // Retries a failed call up to MAX_RETRY times.
                    int retryCount = 0;
                    // Retries the same, possibly cache-forced, request up to MAX_RETRY more times,
                    // closing each failed response to free its connection. For example, four 500
                    // responses in a row mean four calls, and the last response is returned.
                    while (!response.isSuccessful()) {
                        if (retryCount >= MAX_RETRY) {
                            break;
                        }
                        response.close();
                        retryCount++;
                        response = chain.proceed(request);
                    }
                    return response;
                })
                .addNetworkInterceptor(loggingInterceptor)
                .addInterceptor(new ResponseInterceptor());

        client = builder.build();
    }

    /**
     * Returns the Call so the caller can cancel it; OkHttp runs httpCallback on its dispatcher
     * threads.
     */
    public static Call enqueue(Request request, HttpCallback httpCallback) {
        Call call = client.newCall(request);
        call.enqueue(httpCallback);
        return call;
    }

    public static class NetLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(@NotNull String s) {
            // Discards all log output.
        }
    }

}
