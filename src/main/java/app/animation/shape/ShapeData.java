/*
 * An immutable holder of a rectangle's parsed properties. It only stores values and has no drawing
 * logic.
 */
package app.animation.shape;

import android.graphics.PointF;

/** A rectangle ("rc"): centre position, size and corner radius. */
public class ShapeData {
    public final String name;
    /**
     * The position is an AnimatablePathValue, so it can be a keyframed point or an x/y pair split
     * across two values, such as SplitDimensionPathValue.
     */
    public final AnimatablePathValue<PointF, PointF> position;
    public final PointKeyframeSource size;
    public final AnimatableFloatValue cornerRadius;
    public final boolean hidden;

    public ShapeData(String name, AnimatablePathValue<PointF, PointF> position, PointKeyframeSource size,
                     AnimatableFloatValue cornerRadius, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }
}
