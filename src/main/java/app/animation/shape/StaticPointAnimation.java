/*
 * Interpolates keyframed positions in a straight line. The base class picks the current keyframe
 * and the progress within it; getValue blends that keyframe's start and end values.
 */
package app.animation.shape;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** Moves a point in a straight line from one keyframe's value to the next. */
public class StaticPointAnimation extends BaseKeyframeAnimation<PointF, PointF> {
    public final PointF point = new PointF();

    public StaticPointAnimation(List<? extends Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        PointF startPoint = keyframe.startValue;
        PointF endPoint = keyframe.endValue;
        // A keyframe without both a start and an end value cannot be blended, so it throws
        // instead.
        if (startPoint == null || endPoint == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        // A value callback may replace the result; if it returns null, the linear blend below is
        // used.
        if (valueCallback != null) {
            PointF value = valueCallback.getInterpolatedValue(keyframe.startFrame, keyframe.endFrame,
                    startPoint, endPoint, keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }
        // For example, start (0,0) and end (10,20) at progress 0.25 give (2.5, 5).
        point.set(startPoint.x + keyframeProgress * (endPoint.x - startPoint.x),
                startPoint.y + keyframeProgress * (endPoint.y - startPoint.y));
        // The same PointF is returned every time, so callers that keep it must copy it.
        return point;
    }
}
