/*
 * Implementations place a loaded native ad's view into the container they are given.
 */
package app.animation.shape;

import android.view.ViewGroup;

/**
 * A loaded native ad, put into the caller's container.
 */
public interface NativeViewProvider {
    void renderInto(ViewGroup container);
}
