/*
 * parse leads to parseResponse, which first runs checkResponse and records the request's url only
 * when the check passes; a failed response throws and leaves url as it was.
 */
package app.animation.shape;

/**
 * The result of a storage request; url is the address it was sent to.
 */
public class BaseNetRequest {
    public String url;

    public void parse(NetResponse response) throws ResponseParseException, NetworkException {
        parseResponse(response);
    }

    public void parseResponse(NetResponse response) throws ResponseParseException, NetworkException {
        checkResponse(response);
        url = response.rawResponse.request().url().toString();
    }

    public void checkResponse(NetResponse response) throws NetworkException, ResponseParseException {
        if (!response.isSuccessful()) {
            // The exception carries the response's message, and the status code is set on it for
            // the caller to read.
            ResponseParseException exception = new ResponseParseException(response.getMessage());
            exception.setStatusCode(response.getCode());
            throw exception;
        }
    }
}
