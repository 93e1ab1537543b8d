package app.animation.shape;

import android.os.Bundle;

/**
 * Base class for parsing a response into a specific type.
 * @param <T> The type of parsed result
 */
public abstract class BundleParser<T> {
    public ResultCallback resultCallback;

    public abstract T parse(HttpResponse response, boolean success, Bundle bundle);
}
