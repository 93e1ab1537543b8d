/*
 * parseResponseBody takes only the status code, message and headers from the NetResponse; no body
 * is read here.
 */
package app.animation.shape;

import java.util.List;
import java.util.Map;

/**
 * The result of a storage request: its HTTP code, message and headers.
 */
public class XmlResult {
    public int httpCode;
    public String httpMessage;
    public Map<String, List<String>> headers;

    public void parseResponseBody(NetResponse response) throws ConfigException, ResponseException {
        httpCode = response.getCode();
        httpMessage = response.getMessage();
        headers = response.getHeaders();
    }
}
