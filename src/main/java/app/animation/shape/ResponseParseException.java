/*
 * Extends ResponseException with public fields for the storage service's error details, each set
 * one at a time. RequestCall fills only the status code and leaves the other fields null.
 */
package app.animation.shape;

/**
 * The storage service's error, as read from its error body.
 */
public class ResponseParseException extends ResponseException {
    /**
     * This is separate from the inherited code field. setStatusCode does not change code, so the
     * two values can differ.
     */
    public int statusCode;
    public String requestId;
    public String errorCode;
    public String errorMessage;
    public String serviceName;

    public ResponseParseException(String message) {
        super(message);
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
