package app.animation.shape;

import com.airbnb.lottie.model.content.GradientType;

import java.util.List;

/** A gradient stroke ("gs"): gradient colours between two points, stroked with width, caps and dashes. */
public class GradientFill {
    public final String name;
    public final GradientType gradientType;
    public final AnimatableGradientColor gradientColor;
    public final IntegerKeyframeSource opacity;
    public final PointKeyframeSource startPoint;
    public final PointKeyframeSource endPoint;
    public final AnimatableFloatValue width;
    public final ShapeStroke.LineCap capType;
    public final ShapeStroke.LineJoin joinType;
    public final float miterLimit;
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
}
