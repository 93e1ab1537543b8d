/*
 * Animates TextStyle values without interpolation: whatever the frame progress, the current
 * keyframe's start value is returned, so styles switch in steps at keyframe boundaries.
 */
package app.animation.shape;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ObjectKeyframeAnimation extends BaseKeyframeAnimation<TextStyle, TextStyle> {
  public ObjectKeyframeAnimation(List<Keyframe<TextStyle>> keyFrames) {
    super(keyFrames);
  }

  @Override public TextStyle getValue(Keyframe<TextStyle> keyframe, float frameProgress) {
    return keyframe.startValue;
  }
}
