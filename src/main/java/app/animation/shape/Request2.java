/*
 * Holds one storage request as fields copied from a Builder. The Builder collects the base URL,
 * path, encoded query, extra query parameters, headers and body. prepare() must run before this
 * constructor, because the constructor reads httpUrl and only prepare() sets it. The header map is
 * the Builder's own case-insensitive map, shared with the built request.
 */
package app.animation.shape;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;

/**
 * A request of the storage client: its address, headers, body, tag and callback.
 */
public class Request2<T> {

    public final HttpUrl url;
    public final Map<String, String> headers;
    public final RequestBody body;
    public final Object tag;
    public final Callback<T> callback;
    public final int number;

    public Request2(Builder<T> builder) {
        this.url = builder.httpUrl;
        // The header map is not copied. removeHeader on the request also changes the Builder's
        // map, and a later change made through the Builder shows up in the request.
        this.headers = builder.headers;
        this.body = builder.body;
        this.tag = builder.tag;
        this.callback = builder.callback;
        this.number = builder.number;
    }

    public String getHeader(String name) {
        // Lookup ignores case because the map is a TreeMap with CASE_INSENSITIVE_ORDER. A header
        // that is not set gives null.
        return headers.get(name);
    }

    public void removeHeader(String name) {
        headers.remove(name);
    }

    public RequestBody getBody() {
        return body;
    }

    /**
     * A request with a body is sent as POST, one without as GET.
     */
    public String getMethod() {
        // Any non-null body counts, even one that writes nothing, and gives POST.
        return body != null ? "POST" : "GET";
    }

    /**
     * The signer of this request; a plain request has none.
     */
    public Deserializer getSigner() throws ConfigException {
        // This always returns null here, so callers must handle a request that has no signer.
        return null;
    }

    /**
     * Told how the request ended.
     */
    public interface Callback<T> {
    }

    public static class Builder<T> {
        public HttpUrl base;
        public String path;
        public String queryPath;
        /**
         * LinkedHashMap keeps the parameters in insertion order, and prepare() appends them to the
         * URL in that order.
         */
        public final Map<String, String> query = new LinkedHashMap<>();
        /**
         * Keys ignore case, so putting "user-agent" and then calling applyDefaults leaves one
         * User-Agent entry holding the later value.
         */
        public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public int number;
        public RequestBody body;
        public Object tag;
        public Callback<T> callback;
        public HttpUrl httpUrl;

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * The encoded query, e.g. "uploads" or "partNumber=1&uploadId=x".
         */
        public void setQueryPath(String queryPath) {
            this.queryPath = queryPath;
        }

        public void setOrigin(String origin) {
            headers.put("Origin", origin);
        }

        public void setReferer(String referer) {
            headers.put("Referer", referer);
        }

        public void setUrl(URL url) {
            base = HttpUrl.get(url);
        }

        public void setUrlString(String url) {
            // HttpUrl.get(String) throws IllegalArgumentException for a malformed address.
            base = HttpUrl.get(url);
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void applyDefaults() {
            // This overwrites any User-Agent that was set earlier.
            headers.put("User-Agent", VersionInfo.getVersion());
        }

        public void setBody(RequestBody body) {
            this.body = body;
        }

        public Builder<T> query(String key, String value) {
            query.put(key, value);
            return this;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public void setCallback(Callback<T> callback) {
            this.callback = callback;
        }

        /**
         * Puts the address together from the base URL, the path and the query.
         */
        public void prepare() {
            // With no base there is nothing to build on, so prepare stops at once.
            if (base == null) {
                throw new IllegalStateException("url is not set");
            }
            HttpUrl.Builder builder = base.newBuilder();
            if (path != null) {
                // encodedPath replaces the base URL's whole path and needs a leading slash, so
                // "bucket/a.txt" becomes "/bucket/a.txt".
                builder.encodedPath(path.startsWith("/") ? path : "/" + path);
            }
            if (queryPath != null) {
                // encodedQuery replaces the base's query and takes the text as already encoded.
                builder.encodedQuery(queryPath);
            }
            for (Map.Entry<String, String> entry : query.entrySet()) {
                // Parameters are added after queryPath and are encoded by HttpUrl. With queryPath
                // "uploads" and query("a", "b c"), the URL ends in "?uploads&a=b%20c".
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            // httpUrl stays null until this line runs, and a Request2 built before then carries a
            // null url.
            httpUrl = builder.build();
        }
    }
}
