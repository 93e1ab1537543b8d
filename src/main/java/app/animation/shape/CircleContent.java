/*
 * Draws a circle centred in the inherited rect with the inherited paint.
 */
package app.animation.shape;

import android.graphics.Canvas;

/** The circle indicator item: the largest circle inside rect. */
public class CircleContent extends BaseShapeContent {
    public CircleContent(LayerModel layerModel) {
        super(layerModel);
    }

    @Override
    public void draw(Canvas canvas) {
        // The radius is half the shorter side: a 100×60 rect gives radius 30, so the circle
        // touches the top and bottom only.
        canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2, paint);
    }
}
