/*
 * Builds a POST with an empty body and an "uploads" parameter that has no value.
 */
package app.animation.shape;

import java.util.Map;

/**
 * POST request with an empty body and an "uploads" parameter.
 */
public final class UploadRequest2 extends HttpRequestBase {

    public UploadRequest2(String url, String path) {
        super(url, path);
    }

    @Override
    public Map<String, String> getParams() {
        // Each call puts the same key again, so the map keeps only one "uploads" entry.
        params.put("uploads", null);
        return params;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public RequestBody getBody() {
        // A zero-length body with a null media type.
        return RequestBody.create(null, new byte[0]);
    }
}
