/*
 * An HttpError carrying the status code and a body that is either response text or the exception
 * behind a failure.
 */
package app.animation.shape;

public class ApiError extends HttpError {

    public ApiError(int code, Object body) {
        super(code, body);
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        // A Throwable body gives its own message; any other body, even null, gives its string
        // form.
        return body instanceof Throwable ? ((Throwable) body).getMessage() : String.valueOf(body);
    }

    public String getErrorMsg() {
        return getMessage();
    }
}
