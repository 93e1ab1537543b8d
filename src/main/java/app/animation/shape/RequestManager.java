/*
 * Holds the OkHttpClient and CacheConfig and makes RequestCall uploads on that client. post() only
 * builds the call, so nothing is sent until enqueue() is called on it.
 */
package app.animation.shape;

import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Makes the uploads of the complaint and feedback pages on the given client.
 */
public class RequestManager {
    public final OkHttpClient client;
    public final CacheConfig cacheConfig;

    public RequestManager(OkHttpClient client, CacheConfig cacheConfig) {
        this.client = client;
        this.cacheConfig = cacheConfig;
    }

    /** An upload of the file at filePath to the store at url under the object key. */
    public RequestCall post(String url, String key, String filePath, Map<String, String> headers) {
        return new RequestCall(client, url, key, filePath, headers);
    }
}
