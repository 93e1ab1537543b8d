/*
 * An OkHttp interceptor that times the rest of the chain and logs one line per call.
 */
package app.animation.shape;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Logs each call's method, address, status code and time taken.
public class ResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        // The wall-clock time covers the downstream chain up to the response headers. Reading the
        // body afterwards is not counted, and an IOException thrown here skips the log line.
        Response response = chain.proceed(request);
        DebugLog.INSTANCE.d(request.method() + " " + request.url() + " " + response.code() + " "
                + (System.currentTimeMillis() - start) + "ms");
        return response;
    }
}
