package app.animation.shape;

import okhttp3.Request;
import okhttp3.Response;

public abstract class RetryPolicy {
    public static RetryPolicy DEFAULT = new RetryPolicy() {
        @Override
        public boolean shouldRetry(Request request, Response response, Exception e) {
            return true;
        }
    };

    public abstract boolean shouldRetry(Request request, Response response, Exception e);

    /** Whether the policy retries at all: asked with no request, response or error. */
    public boolean d() {
        return shouldRetry(null, null, null);
    }
}
