/*
 * Fixed error codes, each pairing an int code with a short message string; the getters return the
 * same values as the public fields.
 */
package app.animation.shape;

public enum ErrorCode {
    INVALID_ARGUMENT(10000, "InvalidArgument"),
    POOR_NETWORK(20001, "NetworkNotConnected"),
    SERVERERROR(30000, "ServerError");

    public final int code;
    public final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
