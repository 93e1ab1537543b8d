/*
 * Wraps a list of float keyframes and, on request, makes a FloatKeyframeAnimation over that list.
 */
package app.animation.shape;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class AnimatableFloatValue extends BaseAnimation<Float, Float> {
    public AnimatableFloatValue(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        // Each call builds a new animation over the stored keyframes.
        return new FloatKeyframeAnimation(keyframes);
    }
}
