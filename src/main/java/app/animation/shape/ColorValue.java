/*
 * Holds colour keyframes and creates a ColorKeyframeAnimation over the same list, so every
 * animation it creates shares that list.
 */
package app.animation.shape;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ColorValue extends BaseAnimation<Integer, Integer> {
    public ColorValue(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new ColorKeyframeAnimation(keyframes);
    }
}
