/*
 * Computes a colour at a point within a keyframe, letting a value callback override it and
 * otherwise blending the start and end colours.
 */
package app.animation.shape;

import com.airbnb.lottie.utils.GammaEvaluator;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ColorKeyframeAnimation extends BaseKeyframeAnimation<Integer, Integer> {
    public ColorKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            // Both end colours are required; a keyframe without them throws rather than guessing.
            throw new IllegalStateException("Missing values for keyframe.");
        }
        if (valueCallback != null) {
            // The value from the callback wins unless it is null, in which case the normal blend
            // is used.
            Integer value = valueCallback.getInterpolatedValue(keyframe.startFrame, keyframe.endFrame,
                    keyframe.startValue, keyframe.endValue, keyframeProgress,
                    getLinearCurrentKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }
        // Progress is clamped first, so an overshooting easing such as 1.2 yields the end colour
        // instead of a colour past it.
        return GammaEvaluator.evaluate(MiscUtils.clamp(keyframeProgress, 0f, 1f),
                keyframe.startValue, keyframe.endValue);
    }
}
