/*
 * Holds the request URL and id. parseResponse only runs NetResponse.checkResponse, which may
 * throw, and otherwise returns null.
 */
package app.animation.shape;

/**
 * Turns the response to a storage request into its result.
 */
public class ResponseParser<T> {
    public String url;
    public long requestId;

    public ResponseParser() {
    }

    public ResponseParser(String url, long requestId) {
        this.url = url;
        this.requestId = requestId;
    }

    public T parseResponse(NetResponse response) throws ConfigException, ResponseException {
        NetResponse.checkResponse(response);
        return null;
    }

    public T download(NetResponse<T> response) throws ConfigException, ResponseException {
        // download passes straight to parseResponse, so it returns null too.
        return parseResponse(response);
    }
}
