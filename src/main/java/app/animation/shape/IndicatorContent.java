/*
 * Interface for a shape that measures its indicator row and then draws it.
 */
package app.animation.shape;

import android.graphics.Canvas;

/** A page-indicator shape: measures the whole indicator row and draws itself (see ContentFactory). */
public interface IndicatorContent {

    BaseShapeContent.Size measure(int width, int height);

    void draw(Canvas canvas);
}
