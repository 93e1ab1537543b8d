/*
 * Turns a network response into the XmlResult given to the constructor. Non-2xx replies become
 * exceptions before the body is read, and otherwise the result fills itself from the body before
 * the parent parser runs.
 */
package app.animation.shape;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

/**
 * XML请求返回响应类
 *
 * @param <T2> 请求结果
 */
public class XmlResultRequest<T2> extends ResponseParser<T2> {

    public XmlResult result;

    public XmlResultRequest(XmlResult result, String url, long requestId) {
        super(url, requestId);
        this.result = result;
    }

    @Override
    public T2 parseResponse(NetResponse response) throws ConfigException, ResponseException {
        checkResponse(response);
        result.parseResponseBody(response);
        super.parseResponse(response);
        return (T2) result;
    }

    public final void checkResponse(NetResponse response) throws ResponseParseException, NetworkException {
        int code = response.getCode();
        // Only codes 200 to 299 pass. For example, 204 returns here, while 304 or 404 goes on to
        // build an exception.
        if (code >= 200 && code < 300) {
            return;
        }
        String errorMessage = response.getMessage();
        ResponseParseException cosException = new ResponseParseException(errorMessage);
        cosException.setStatusCode(code);
        // The header value is a default that a parsed error body replaces below.
        cosException.setRequestId(response.header("x-cos-request-id"));
        // 解析返回的错误体
        InputStream errorBody = response.getBodyStream();
        if (errorBody != null) {
            XmlErrorBody errorHandler = new XmlErrorBody();
            try {
                XmlErrorParser.parse(errorBody, errorHandler);
                cosException.setErrorCode(errorHandler.code);
                cosException.setErrorMessage(errorHandler.message);
                cosException.setRequestId(errorHandler.requestId);
                cosException.setServiceName(errorHandler.resource);
            } catch (XmlPullParserException | IOException e) {
                if (e instanceof IOException) {
                    throw new NetworkException(ErrorCode.POOR_NETWORK.getCode(), (IOException) e);
                }
            }
        }
        throw cosException;
    }
}
