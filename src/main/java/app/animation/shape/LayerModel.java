/*
 * Immutable holder of a page indicator's layout numbers. Every field is set once in the
 * constructor and read only through getters, so one instance can be shared between the pieces that
 * measure and draw the indicator. The class itself does no checking or math, so counts and sizes
 * reach the drawing code exactly as given.
 */
package app.animation.shape;

/**
 * What a page indicator is drawn from: its shape type (2 rectangle, 4 round rect, else circle), the
 * page count, the gap between items, the two item widths (normal and selected) and the item height.
 */
public class LayerModel {
    private final int type;
    private final int count;
    private final float spacing;
    private final float width;
    private final float height;
    private final float contentHeight;

    public LayerModel(int type, int count, float spacing, float width, float height, float contentHeight) {
        this.type = type;
        this.count = count;
        this.spacing = spacing;
        this.width = width;
        this.height = height;
        this.contentHeight = contentHeight;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public float getSpacing() {
        return spacing;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getContentHeight() {
        return contentHeight;
    }
}
