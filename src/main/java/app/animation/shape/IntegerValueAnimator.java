/*
 * Wraps a list of integer Lottie keyframes and builds an IntegerKeyframeAnimation over them when
 * createAnimation is called.
 */
package app.animation.shape;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class IntegerValueAnimator extends BaseAnimation<Integer, Integer> {
    public IntegerValueAnimator(List<Keyframe<Integer>> keyFrames) {
        super(keyFrames);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(keyframes);
    }
}
