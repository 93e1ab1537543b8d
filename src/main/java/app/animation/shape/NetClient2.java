/*
 * Builds one shared OkHttp client in a static initializer, and enqueue runs requests on it
 * asynchronously. Each request passes through a pass-through interceptor, then a cache and retry
 * interceptor, then a body-level network logger whose output is discarded. When debug logging is
 * on, a custom SSL socket factory and a second silent body logger are added. The client exists as
 * soon as the class loads, so enqueue needs no setup call.
 */
package app.animation.shape;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class NetClient2 {
   /**
    * These are extra attempts after the first unsuccessful response, so one request can be sent up
    * to four times.
    */
   public static final int MAX_RETRY = 3;
   public static OkHttpClient client;

   /**
    * The Call is returned so the caller can cancel it. The outcome arrives later through the
    * callback.
    */
   public static Call enqueue(Request request, ResponseCallback callback) {
      Call call = NetClient2.client.newCall(request);
      call.enqueue(callback);
      return call;
   }

    static {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Connect, write and read each time out after 15 seconds.
        clientBuilder.connectTimeout(15L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(15L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(15L, TimeUnit.SECONDS);
        clientBuilder.followRedirects(true);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new SilentLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // Rebuilds the request without changes and passes it on.
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                return chain.proceed(builder.build());
            }
        }).addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // With no network, FORCE_CACHE makes OkHttp answer only from its cache. If nothing
                // is cached, it returns a 504 response instead of going to the network.
                if (!DeviceUtils2.isNetworkAvailable()) {
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                }

                Response response = chain.proceed(request);
                // Network state is checked again after the call, so the header rewrite follows the
                // state at response time. Offline it sets a max-stale of 0. Online it sets a
                // max-age of 4 × 60 × 60 = 14400 seconds.
                if (!DeviceUtils2.isNetworkAvailable()) {
                    int maxStale = 0;
                    Response.Builder builder = response.newBuilder().header(StringDecoder.decode(""), StringDecoder.decode("") + maxStale).removeHeader(StringDecoder.decode(""));
                    response = builder.build();
                } else {
                    int maxAge = 4 * 60 * 60;
                    response = response.newBuilder().header(StringDecoder.decode(""), StringDecoder.decode("") + maxAge).removeHeader(StringDecoder.decode("")).build();
                }

                // Any unsuccessful response, including the offline 504, is retried with the same
                // request up to MAX_RETRY times. The last response is returned even if it still
                // failed.
                int retries = 0;
                while(!response.isSuccessful() && retries < MAX_RETRY) {
                    retries++;

                    // The previous response is closed before the next attempt so its connection is
                    // released.
                    response.close();
                    response = chain.proceed(request);
                }

                return response;
            }
        }).addNetworkInterceptor(loggingInterceptor);
        clientBuilder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sSLSession) {
                // Delegates to the platform's default verifier, so host names are checked as
                // HttpsURLConnection checks them.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sSLSession);
            }
        });
        if (Logger4.debugEnabled) {
            clientBuilder.sslSocketFactory(SslFactory.getSocketFactory(), SslFactory.getTrustManager());
            HttpLoggingInterceptor.Logger debugLogger = new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String str) {
                }
            };
            HttpLoggingInterceptor debugInterceptor = new HttpLoggingInterceptor(debugLogger);
            debugInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(debugInterceptor);
        }

        NetClient2.client = clientBuilder.build();
    }

    /**
     * Logger for the body-level network interceptor; every message is dropped.
     */
    public static class SilentLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            // 空实现，不输出日志
        }
    }
}
