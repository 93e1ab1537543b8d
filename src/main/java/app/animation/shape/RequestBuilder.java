/*
 * Turns a URL string and optional RequestParams into an OkHttp GET request.
 */
package app.animation.shape;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class RequestBuilder {

    // GET of the given address with the params as its query.
    public static Request build(String url, RequestParams params) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        // Params are added in insertion order after any query the url already has. Null params
        // leave the url as given.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return new Request.Builder().url(builder.build()).get().build();
    }
}
