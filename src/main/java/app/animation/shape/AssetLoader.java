/*
 * Declares a load operation that takes a context, a URL, two integers and a result callback.
 */
package app.animation.shape;

import android.content.Context;

public interface AssetLoader {
    void load(Context context, String url, int f, int h, NativeAdCallback callback);
}
