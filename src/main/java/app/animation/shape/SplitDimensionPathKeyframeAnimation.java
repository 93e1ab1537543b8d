/*
 * Animates a point whose x and y come from two separate float animations. It has no keyframes of
 * its own. Each setProgress moves both child animations to the same progress, copies their values
 * into one shared PointF and notifies listeners.
 */
package app.animation.shape;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.util.Collections;

public class SplitDimensionPathKeyframeAnimation extends BaseKeyframeAnimation<PointF, PointF> {
    public final PointF point = new PointF();
    public final BaseKeyframeAnimation<Float, Float> xAnimation;
    public final BaseKeyframeAnimation<Float, Float> yAnimation;

    public SplitDimensionPathKeyframeAnimation(BaseKeyframeAnimation<Float, Float> xAnimation,
                                               BaseKeyframeAnimation<Float, Float> yAnimation) {
        // Passes an empty keyframe list because values never come from keyframes here; the
        // getValue overrides return the combined point.
        super(Collections.<Keyframe<PointF>>emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        // Fills the point from the children right away, so getValue is valid before the first
        // progress update.
        setProgress(getProgress());
    }

    @Override
    public void setProgress(float progress) {
        xAnimation.setProgress(progress);
        yAnimation.setProgress(progress);
        // The same PointF is reused, so anyone holding it sees it change on the next setProgress.
        point.set(xAnimation.getValue(), yAnimation.getValue());
        notifyListeners();
    }

    @Override
    public PointF getValue() {
        return getValue(null, 0);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        return point;
    }
}
