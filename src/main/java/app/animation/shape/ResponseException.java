/*
 * A checked exception that carries the server's message and a public status code, which stays 0
 * until setCode runs.
 */
package app.animation.shape;

/**
 * The server answered with a failure.
 */
public class ResponseException extends Exception {
    public int code;

    public ResponseException(String message) {
        super(message);
    }

    public void setCode(int code) {
        this.code = code;
    }
}
