/*
 * Picks the shape for a layer by its type: 2 gives a rectangle, 4 a rounded rectangle, and any
 * other value a circle.
 */
package app.animation.shape;

public class ContentFactory {
    public static IndicatorContent create(LayerModel layer) {
        int type = layer.getType();
        return type == 2 ? new RectangleContent(layer) : (type != 4 ? new CircleContent(layer) : new RoundRectContent(layer));
    }
}
