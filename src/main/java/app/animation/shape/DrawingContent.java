/*
 * A content that draws on a canvas under its parent's matrix and alpha, and writes its bounds into
 * a given rectangle.
 */
package app.animation.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface DrawingContent extends Content {
    void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha);

    void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents);
}
