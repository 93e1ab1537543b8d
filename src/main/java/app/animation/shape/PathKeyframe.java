/*
 * Keyframe of points that keeps the keyframe it wraps and, at construction, builds a Path between
 * the start and end values using that keyframe's pathCp1 and pathCp2 control points. The path is
 * left null when there is no end value or when start and end are the same point.
 */
package app.animation.shape;

import com.airbnb.lottie.value.Keyframe;

import com.airbnb.lottie.LottieComposition;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.utils.Utils;

public class PathKeyframe extends Keyframe<PointF> {
  public final Keyframe<PointF> keyframe;
  @Nullable
  public Path path;

  public PathKeyframe(LottieComposition lottieComposition, Keyframe<PointF> keyframe) {
    super(lottieComposition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.startFrame, keyframe.endFrame);
    this.keyframe = keyframe;
    // Runs after super has copied startValue and endValue, which createPath reads.
    createPath();
  }

  public void createPath() {
    // No path is built when start and end are the same point.
    boolean samePoint;
    PointF end = this.endValue;
    if (end == null || this.startValue == null || !this.startValue.equals(end.x, end.y)) {
      samePoint = false;
    } else {
      samePoint = true;
    }
    // With a null start and a non-null end, samePoint is false, so the path is still built;
    // createPath never resets a path built earlier.
    if (this.endValue != null && !samePoint) {
      PointF startPoint = this.startValue;
      PointF endPoint = this.endValue;
      Keyframe<PointF> original = this.keyframe;
      this.path = Utils.createPath(startPoint, endPoint, original.pathCp1, original.pathCp2);
    }
  }

  @Nullable
  public Path getPath() {
    return this.path;
  }
}
