/*
 * Subclasses render their loaded ad into the ViewGroup passed to show, which belongs to the
 * caller.
 */
package app.animation.shape;

import android.view.ViewGroup;

/**
 * A loaded splash ad of the waterfall (CSJ, GDT or a native ad), shown once the caller hands it the container.
 */
public abstract class AdResponse {
    public abstract void show(ViewGroup container);
}
