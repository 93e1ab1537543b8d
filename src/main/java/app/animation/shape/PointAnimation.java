/*
 * Overrides point interpolation so that path keyframes are followed along their curve by measured
 * arc length.
 */
package app.animation.shape;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** Moves a point along the curved path of each {@link PathKeyframe}; other keyframes move straight. */
public class PointAnimation extends StaticPointAnimation {
    public final float[] pos = new float[2];
    public final PathMeasure pathMeasure = new PathMeasure();
    public PathKeyframe pathMeasureKeyframe;

    public PointAnimation(List<? extends Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        Path path = keyframe instanceof PathKeyframe ? ((PathKeyframe) keyframe).getPath() : null;
        // A value callback takes precedence, so the curved motion applies only when none is set.
        if (path == null || valueCallback != null) {
            return super.getValue(keyframe, keyframeProgress);
        }
        // An identity check: the path is measured again only when the keyframe changes, because
        // setPath remeasures it.
        if (pathMeasureKeyframe != keyframe) {
            pathMeasure.setPath(path, false);
            pathMeasureKeyframe = (PathKeyframe) keyframe;
        }
        // Progress is scaled to distance, so 0.5 on a path of length 200 gives the point 100 along
        // it.
        pathMeasure.getPosTan(keyframeProgress * pathMeasure.getLength(), pos, null);
        point.set(pos[0], pos[1]);
        return point;
    }
}
