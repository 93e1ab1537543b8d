/*
 * A loaded splash ad that draws itself into whatever container the caller passes to show.
 */
package app.animation.shape;

import android.view.ViewGroup;

/**
 * A loaded splash ad, shown once the caller hands it the container.
 */
public interface AdView {
    void show(ViewGroup container);
}
