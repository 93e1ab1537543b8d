/*
 * Wraps a list of gradient-colour keyframes and, on request, makes a
 * GradientColorKeyframeAnimation over that list.
 */
package app.animation.shape;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class AnimatableGradientColor extends BaseAnimation<GradientColor, GradientColor> {
    public AnimatableGradientColor(List<Keyframe<GradientColor>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<GradientColor, GradientColor> createAnimation() {
        // Each call builds a new animation over the stored keyframes.
        return new GradientColorKeyframeAnimation(keyframes);
    }
}
