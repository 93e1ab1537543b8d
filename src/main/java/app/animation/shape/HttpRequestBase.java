/*
 * A base request whose subclasses set the method and may override the body, the checks and the
 * retries; by default there is no body, no check and no retry.
 */
package app.animation.shape;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A storage request described by its address, path, method, query parameters and body.
 */
public abstract class HttpRequestBase {
    public final String url;
    public final String path;
    /**
     * A LinkedHashMap, so parameters come out in the order they were added; getParams returns this
     * same map, so adding to it changes the request.
     */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The full request address, when given instead of the parts. */
    public String content;

    public HttpRequestBase(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public abstract String getMethod();

    public Map<String, String> getParams() {
        return params;
    }

    public RequestBody buildBody() throws NetworkException {
        return null;
    }

    public RequestBody getBody() throws NetworkException {
        return buildBody();
    }

    public void validate() throws NetworkException {
    }

    public int getMaxRetries() {
        return 0;
    }
}
