/*
 * Holds the url, path, headers and query parameters; by default it is a GET with no body, has a
 * content type only if one is set as a header, and passes validation.
 */
package app.animation.shape;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A storage request with its headers, query parameters and body.
 */
public class BaseRequest {
    public final String url;
    public final String path;
    /**
     * LinkedHashMap keeps headers and parameters in the order they were put.
     */
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, String> queryParameters = new LinkedHashMap<>();

    public BaseRequest(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public String getMethod() {
        return "GET";
    }

    public String getContentType() {
        // Null unless a Content-Type header has been put; there is no default.
        return headers.get("Content-Type");
    }

    public Map<String, String> getQueryParameters() {
        return queryParameters;
    }

    public RequestBody buildRequestBody() throws NetworkException {
        // No body by default, matching GET; a subclass that sends data overrides this and
        // getMethod.
        return null;
    }

    public void validate() throws NetworkException {
    }
}
