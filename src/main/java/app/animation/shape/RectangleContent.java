/*
 * Fills the inherited rect with the inherited paint on each draw call.
 */
package app.animation.shape;

import android.graphics.Canvas;

public class RectangleContent extends BaseShapeContent {
    public RectangleContent(LayerModel layerModel) {
        super(layerModel);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(rect, paint);
    }
}
