/*
 * setHeaders collects headers, and prepare then copies them onto a request and adds the token.
 */
package app.animation.shape;

import java.util.Map;

/**
 * Puts its headers and the Authorization token on the request it prepares.
 */
public class BaseAuthRequest extends BaseRequest {

    public BaseAuthRequest() {
        super(null, null);
    }

    public void setHeaders(Map<String, String> headers) {
        // A null map is ignored; keys already present are overwritten by the new values.
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    public <T> void prepare(Request2<T> request, IdProvider provider, String token) {
        request.headers.putAll(headers);
        // Put after the copy, so the token replaces any Authorization entry among the stored
        // headers; provider is not used.
        request.headers.put("Authorization", token);
    }
}
