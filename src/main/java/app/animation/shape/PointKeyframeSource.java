/*
 * Holds a list of point keyframes and builds the matching animation: a StaticPointAnimation when
 * the first keyframe is static, otherwise a PointAnimation.
 */
package app.animation.shape;

import com.airbnb.lottie.value.Keyframe;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeSource implements AnimatablePathValue<PointF, PointF> {
  public final List<Keyframe<PointF>> keyframes;

  public PointKeyframeSource(List<Keyframe<PointF>> keyframes) {
    this.keyframes = keyframes;
  }

  @Override
  public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    // Only the first keyframe is checked, and the list must not be empty.
    if (keyframes.get(0).isStatic()) {
      return new StaticPointAnimation(keyframes);
    }

    return new PointAnimation(keyframes);
  }

  @Override
  public boolean isEmpty() {
    // Empty means a single keyframe that is static; several keyframes are never empty.
    return keyframes.size() == 1 && keyframes.get(0).isStatic();
  }

  @Override
  public List<Keyframe<PointF>> getKeyframes() {
    return keyframes;
  }
}
