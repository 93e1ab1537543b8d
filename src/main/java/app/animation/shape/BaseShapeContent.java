/*
 * Base for indicator shapes sized from a LayerModel. measure records the larger and smaller of the
 * layer's width and height, then sizes a row of count items in which one item takes the larger
 * dimension, the rest take the smaller, and spacing separates them. The Paint, Size and RectF are
 * created once per instance and reused, so measure always returns the same Size object.
 */
package app.animation.shape;

import android.graphics.Paint;
import android.graphics.RectF;

public abstract class BaseShapeContent implements IndicatorContent {

    public LayerModel layer;
    public Size size;
    public float min;
    public float max;
    public Paint paint;
    public RectF rect;

    public BaseShapeContent(LayerModel layerModel) {
        this.layer = layerModel;
        paint = new Paint();
        paint.setAntiAlias(true);
        size = new Size();
        rect = new RectF();
    }

    public boolean isSquare(){
        return layer.getWidth() == layer.getHeight();
    }

    /**
     * Relies on measure having set max and min, which are 0 before that. With count 4, spacing 5,
     * width 20 and height 10: max is 20, min 10 and gaps 3, so the result is 15 + 20 + 30 = 65.
     */
    public final int getWidth() {
        int count = layer.getCount();
        float space = layer.getSpacing();
        float gaps = count - 1;
        return (int) (space * gaps + max + gaps * min);
    }

    public int getHeight() {
        return (int) layer.getContentHeight();
    }


    @Override
    public Size measure(int width, int height) {
        max = Math.max(layer.getWidth(), layer.getHeight());
        min = Math.min(layer.getWidth(), layer.getHeight());
        size.set(getWidth(), getHeight());
        return size;
    }

    public class Size {
        public int width;
        public int height;

        public void set(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
