/*
 * A gradient colour keyframe animation that interpolates into one GradientColor made in the
 * constructor and returns that same object every time.
 */
package app.animation.shape;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class GradientColorKeyframeAnimation extends BaseKeyframeAnimation<GradientColor, GradientColor> {
    public final GradientColor gradientColor;

    public GradientColorKeyframeAnimation(List<Keyframe<GradientColor>> keyframes) {
        super(keyframes);
        // Needs at least one keyframe; the stops are sized from the first start value, or to zero
        // when that value is null.
        GradientColor startValue = keyframes.get(0).startValue;
        int size = startValue == null ? 0 : startValue.getSize();
        gradientColor = new GradientColor(new float[size], new int[size]);
    }

    @Override
    public GradientColor getValue(Keyframe<GradientColor> keyframe, float keyframeProgress) {
        // Overwrites the shared object in place, so a caller that keeps a returned value sees it
        // change on the next call.
        gradientColor.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
        return gradientColor;
    }
}
