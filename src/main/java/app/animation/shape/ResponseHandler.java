/*
 * Bundles a ResultCallback4 with the class the result is to be read as and a json flag. The
 * two-argument constructor sets the flag to false.
 */
package app.animation.shape;

public class ResponseHandler {
    public ResultCallback4 callback;
    public Class<?> type;
    public boolean json;

    public ResponseHandler(ResultCallback4 callback, Class<?> type) {
        this(callback, type, false);
    }

    public ResponseHandler(ResultCallback4 callback, Class<?> type, boolean json) {
        this.callback = callback;
        this.type = type;
        this.json = json;
    }
}
