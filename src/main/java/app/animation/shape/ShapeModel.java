/*
 * An immutable holder of an ellipse's parsed properties. Its drawing direction is fixed when the
 * object is built.
 */
package app.animation.shape;

import android.graphics.PointF;

/** An ellipse ("el"): centre position and size, drawn reversed when its direction is 3. */
public class ShapeModel {
    public final String name;
    /**
     * The position can be a keyframed point or an x/y pair split across two values, such as
     * SplitDimensionPathValue.
     */
    public final AnimatablePathValue<PointF, PointF> position;
    public final PointKeyframeSource size;
    public final boolean reversed;
    public final boolean hidden;

    public ShapeModel(String name, AnimatablePathValue<PointF, PointF> position, PointKeyframeSource size,
                      boolean reversed, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.hidden = hidden;
    }
}
