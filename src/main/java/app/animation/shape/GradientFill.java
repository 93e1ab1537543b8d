/*
 * An immutable model of a gradient stroke. The constructor stores its thirteen settings as given
 * and the getters return them unchanged. createContent turns the model into a GradientFillContent
 * for a given drawable and layer. The values are animatable sources rather than fixed numbers,
 * apart from the miter limit and the hidden flag.
 */
package app.animation.shape;

import com.airbnb.lottie.model.content.GradientType;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

/** A gradient stroke ("gs"): gradient colours between two points, stroked with width, caps and dashes. */
public class GradientFill implements ShapeContent {
    public final String name;
    public final GradientType gradientType;
    public final AnimatableGradientColor gradientColor;
    public final IntegerKeyframeSource opacity;
    /**
     * The two ends of the gradient, each a point keyframe source, so either end can move over
     * time.
     */
    public final PointKeyframeSource startPoint;
    public final PointKeyframeSource endPoint;
    public final AnimatableFloatValue width;
    public final ShapeStroke.LineCap capType;
    public final ShapeStroke.LineJoin joinType;
    /**
     * A fixed float, not an animatable value like width and dashOffset.
     */
    public final float miterLimit;
    /**
     * Stored by reference, not copied, so later changes to the caller's list show through.
     */
    public final List<AnimatableFloatValue> lineDashPattern;
    public final AnimatableFloatValue dashOffset;
    public final boolean hidden;

    public GradientFill(String name, GradientType gradientType, AnimatableGradientColor gradientColor,
                        IntegerKeyframeSource opacity, PointKeyframeSource startPoint, PointKeyframeSource endPoint,
                        AnimatableFloatValue width, ShapeStroke.LineCap capType, ShapeStroke.LineJoin joinType,
                        float miterLimit, List<AnimatableFloatValue> lineDashPattern,
                        AnimatableFloatValue dashOffset, boolean hidden) {
        this.name = name;
        this.gradientType = gradientType;
        this.gradientColor = gradientColor;
        this.opacity = opacity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.width = width;
        this.capType = capType;
        this.joinType = joinType;
        this.miterLimit = miterLimit;
        this.lineDashPattern = lineDashPattern;
        this.dashOffset = dashOffset;
        this.hidden = hidden;
    }

    public String getName() { return name; }

    public GradientType getGradientType() { return gradientType; }

    public AnimatableGradientColor getGradientColor() { return gradientColor; }

    public IntegerKeyframeSource getOpacity() { return opacity; }

    public PointKeyframeSource getStartPoint() { return startPoint; }

    public PointKeyframeSource getEndPoint() { return endPoint; }

    public AnimatableFloatValue getWidth() { return width; }

    public ShapeStroke.LineCap getCapType() { return capType; }

    public ShapeStroke.LineJoin getJoinType() { return joinType; }

    public float getMiterLimit() { return miterLimit; }

    public List<AnimatableFloatValue> getLineDashPattern() { return lineDashPattern; }

    public AnimatableFloatValue getDashOffset() { return dashOffset; }

    public boolean isHidden() { return hidden; }

    @Override
    public Content createContent(LottieDrawable drawable, ContentGroup layer) {
        // Builds a new content on every call and passes it this model, along with the drawable and
        // the layer it belongs to.
        return new GradientFillContent(drawable, layer, this);
    }
}
