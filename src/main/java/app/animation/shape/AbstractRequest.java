/*
 * Subclasses give the HTTP method and body for a url and path fixed at construction, and request
 * is assigned after it. cancel only sets cancelled, which is volatile so other threads see the
 * write.
 */
package app.animation.shape;

/**
 * A request sent on behalf of a BaseRequest; cancel stops it.
 */
public abstract class AbstractRequest {
    public final String url;
    public final String path;
    public BaseRequest request;
    public volatile boolean cancelled;

    public AbstractRequest(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public abstract String getMethod();

    public abstract RequestBody getBody() throws NetworkException;

    public BaseRequest getRequest() {
        return request;
    }

    public void cancel() throws NetworkException {
        cancelled = true;
    }
}
