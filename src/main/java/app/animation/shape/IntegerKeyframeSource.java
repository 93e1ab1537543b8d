/*
 * Builds an integer keyframe animation from integer keyframes.
 */
package app.animation.shape;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class IntegerKeyframeSource extends BaseAnimation<Integer, Integer> {
    public IntegerKeyframeSource(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }
    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        // Each call creates a new animation over the keyframes held by the base class.
        return new IntegerKeyframeAnimation(keyframes);

    }
}
