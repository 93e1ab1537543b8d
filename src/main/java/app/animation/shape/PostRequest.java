/*
 * A POST request whose authorised request and body both take their header map from the
 * HeaderSource in headers, so headers must be set before getRequest, getBody or cancel is called.
 * AuthorizedRequest moves the token into the TokenRequestBody and removes the Authorization
 * header.
 */
package app.animation.shape;

import java.util.Map;

public class PostRequest extends AbstractRequest {
    public HttpClient client;
    public HeaderSource headers;

    @Override
    public void cancel() throws NetworkException {
        super.cancel();
        headers.cancel();
    }

    public HttpClient getClient() {
        return client;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public BaseRequest getRequest() {
        // The authorised request is created once and cached in the inherited request field.
        // Headers are therefore captured at the first call.
        if (request == null) {
            BaseAuthRequest authRequest = (BaseAuthRequest) (request = new AuthorizedRequest());
            authRequest.setHeaders(headers.getHeaders());
        }
        return request;
    }

    @Override
    public RequestBody getBody() throws NetworkException {
        // Each call builds a new body from the current headers.
        return new TokenRequestBody(headers.getHeaders());
    }

    protected PostRequest() {
        super(null, null);
    }


    public static class AuthorizedRequest extends BaseAuthRequest {
        public AuthorizedRequest() {
        }

        @Override
        public <T> void prepare(Request2<T> request, IdProvider provider, String token) {
            super.prepare(request, provider, token);
            // This requires the request body to be a TokenRequestBody, which getBody supplies.
            TokenRequestBody requestBody = (TokenRequestBody) request.getBody();
            requestBody.setToken(token);
            request.removeHeader("Authorization");
        }
    }

    /**
     * By default it returns no headers and does nothing on cancel.
     */
    public class HeaderSource {
        public Map<String, String> getHeaders() {
            return null;
        }

        public void cancel() throws NetworkException {

        }
    }
}
