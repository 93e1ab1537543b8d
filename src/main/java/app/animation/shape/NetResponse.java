/*
 * Wraps an OkHttp Response together with the Request2 that produced it and exposes its status,
 * headers and body. The body getters return 0 or null when there is no body. Of the accessors,
 * only isSuccessful tolerates a null rawResponse. checkResponse turns a null or failed response
 * into a ResponseException.
 */
package app.animation.shape;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

public final class NetResponse<T> {

    public final Request2<T> request;
    public final Response rawResponse;

    public NetResponse(Request2<T> request, Response rawResponse) {
        this.request = request;
        this.rawResponse = rawResponse;
    }

    public String getMessage() {
        return rawResponse.message();
    }

    public String header(String name) {
        return rawResponse.header(name);
    }

    public final boolean isSuccessful() {
        return rawResponse != null && rawResponse.isSuccessful();
    }

    public int getCode() {
        return rawResponse.code();
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "http code = %d, http message = %s %nheader is %s", getCode(), getMessage(), rawResponse.headers().toMultimap());
    }

    public final long getContentLength() {
        // OkHttp reports -1 when the length is unknown, for example with chunked transfer.
        return rawResponse.body() == null ? 0 : rawResponse.body().contentLength();
    }

    /**
     * Reads the whole body into memory. An OkHttp body can be consumed only once, so the body
     * getters cannot be combined on one response.
     */
    public final byte[] getBodyBytes() throws IOException {
        return rawResponse.body() == null ? null : rawResponse.body().bytes();
    }

    public final String getBodyString() throws IOException {
        return rawResponse.body() == null ? null : rawResponse.body().string();
    }

    public final InputStream getBodyStream() {
        return rawResponse.body() == null ? null : rawResponse.body().byteStream();
    }

    public Map<String, List<String>> getHeaders() {
        return rawResponse.headers().toMultimap();
    }

    /**
     * The exception carries the HTTP message, and the status code is set only for failed
     * responses, not for a null response.
     */
    public static void checkResponse(NetResponse response) throws ResponseException {
        if (response == null) {
            throw new ResponseException("response is null");
        }
        if (!response.isSuccessful()) {
            ResponseException exception = new ResponseException(response.getMessage());
            exception.setCode(response.getCode());
            throw exception;
        }
    }
}
