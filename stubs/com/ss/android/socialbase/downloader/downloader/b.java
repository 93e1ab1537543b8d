// Stand-in for the CSJ ad SDK's com.ss.android.socialbase.downloader.downloader.b (downloader globals); the members its callers use are added with them.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.tt.tt;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b {
    public static volatile Object hook;
    public static volatile Context context;
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /** Sets the downloader's hook. */
    public static void d(Object downloaderHook) {
        hook = downloaderHook;
    }

    /** The downloader's worker pool. */
    public static ExecutorService mq() {
        return executor;
    }

    /** The app context the downloader entry (h.hc) was given. */
    public static Context tr() {
        return context;
    }

    /** A GET of the URL; the response body is read through d(). Null when the server answers other than 200. */
    public static tt d(boolean retry, int maxBytes, String url, List<?> headers) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            return null;
        }
        return new tt() {
            @Override
            public InputStream d() throws IOException {
                return connection.getInputStream();
            }
        };
    }
}
