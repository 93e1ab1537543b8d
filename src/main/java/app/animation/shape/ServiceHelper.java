/*
 * Keeps one HTTP client and one main-thread handler for the whole app, and creates DownloadRequest
 * objects tied to them.
 */
package app.animation.shape;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Makes the file download requests of the app; they share one HTTP client and report on the main thread.
 */
public class ServiceHelper {

    /**
     * Created when the class loads, so every request reuses the same client, its connection pool
     * and the same handler.
     */
    private static final ServiceHelper INSTANCE = new ServiceHelper();

    /**
     * A connection attempt fails after 15 seconds; a read that waits more than 30 seconds for data
     * fails the call.
     */
    final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .build();

    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ServiceHelper getInstance() {
        return INSTANCE;
    }

    public DownloadRequest createRequest(String url) {
        // The request gets this helper, which is how it reaches the package-private client and
        // mainHandler.
        return new DownloadRequest(this, url);
    }
}
