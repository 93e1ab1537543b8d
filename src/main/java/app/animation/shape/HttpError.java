/*
 * Checked exception that holds an HTTP status code and an untyped body; toString joins both with
 * decoded text.
 */
package app.animation.shape;

public class HttpError extends Exception {

    public int code;
    public Object body;

    public HttpError(int code, Object body) {
        this.code = code;
        this.body = body;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + code + StringDecoder.decode("") + body + "}";
    }
}
