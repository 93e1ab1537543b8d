/*
 * Content that can hand out an android.graphics.Path.
 */
package app.animation.shape;

import android.graphics.Path;

public interface PathContent extends Content {
    Path getPath();
}
