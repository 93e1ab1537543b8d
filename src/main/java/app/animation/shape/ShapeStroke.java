/*
 * An immutable holder of a stroke's parsed properties, plus two enums that convert its cap and
 * join kinds into Android's Paint types.
 */
package app.animation.shape;

import android.graphics.Paint;

import java.util.List;

/** A stroke ("st"): colour, opacity, width, caps, joins and dash pattern. */
public class ShapeStroke {
    public enum LineCap {
        BUTT, ROUND, SQUARE;

        /**
         * Converts by ordinal, so the order BUTT, ROUND, SQUARE must match Paint.Cap's order.
         * Reordering either enum silently picks the wrong cap.
         */
        public Paint.Cap toPaintCap() { return Paint.Cap.values()[ordinal()]; }
    }

    public enum LineJoin {
        MITER, ROUND, BEVEL;

        /**
         * Converts by ordinal, so MITER, ROUND, BEVEL must stay in Paint.Join's order or the wrong
         * join is drawn.
         */
        public Paint.Join toPaintJoin() { return Paint.Join.values()[ordinal()]; }
    }

    public final String name;
    public final AnimatableFloatValue offset;
    public final List<AnimatableFloatValue> lineDashPattern;
    public final ColorValue color;
    public final IntegerKeyframeSource opacity;
    public final AnimatableFloatValue width;
    public final LineCap capType;
    public final LineJoin joinType;
    /**
     * A plain float, fixed when the object is built, unlike the animatable width and offset.
     */
    public final float miterLimit;
    public final boolean hidden;

    public ShapeStroke(String name, AnimatableFloatValue offset, List<AnimatableFloatValue> lineDashPattern,
                       ColorValue color, IntegerKeyframeSource opacity, AnimatableFloatValue width,
                       LineCap capType, LineJoin joinType, float miterLimit, boolean hidden) {
        this.name = name;
        this.offset = offset;
        this.lineDashPattern = lineDashPattern;
        this.color = color;
        this.opacity = opacity;
        this.width = width;
        this.capType = capType;
        this.joinType = joinType;
        this.miterLimit = miterLimit;
        this.hidden = hidden;
    }
}
