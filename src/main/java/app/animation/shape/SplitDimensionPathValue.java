/*
 * A model-side pair of float values for x and y. createAnimation joins them into one point
 * animation.
 */
package app.animation.shape;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** A position whose x and y are animated apart. */
public class SplitDimensionPathValue implements AnimatablePathValue<PointF, PointF> {
    public final AnimatableFloatValue xValue;
    public final AnimatableFloatValue yValue;

    public SplitDimensionPathValue(AnimatableFloatValue xValue, AnimatableFloatValue yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        // Each call builds new child animations, so every caller gets independent progress.
        return new SplitDimensionPathKeyframeAnimation(xValue.createAnimation(), yValue.createAnimation());
    }

    @Override
    public boolean isEmpty() {
        // Empty only when both axes are empty; one animated axis is enough to count as animated.
        return xValue.isEmpty() && yValue.isEmpty();
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        // A split point has no single keyframe list, so it must be animated through
        // createAnimation.
        throw new UnsupportedOperationException("Cannot call getKeyframes on SplitDimensionPathValue.");
    }
}
