/*
 * Draws its layer's rect with the inherited paint.
 */
package app.animation.shape;

import android.graphics.Canvas;

/** The round-rect indicator item: rect with ends rounded by half its height. */
public class RoundRectContent extends BaseShapeContent {
    public RoundRectContent(LayerModel layerModel) {
        super(layerModel);
    }

    @Override
    public void draw(Canvas canvas) {
        // A radius of half the height gives pill-shaped ends, so a rect 20 px high gets radius 10.
        float radius = rect.height() / 2;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
