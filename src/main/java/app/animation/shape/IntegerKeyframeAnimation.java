/*
 * Produces integer values for a keyframe animation. getIntValue takes the current keyframe and its
 * interpolated progress from the base class and passes them to computeValue, which also backs the
 * boxed getValue override. A registered value callback may supply the result; otherwise the value
 * is linearly interpolated between the keyframe's start and end.
 */
package app.animation.shape;

import com.airbnb.lottie.value.Keyframe;

import com.airbnb.lottie.utils.MiscUtils;

import java.util.List;

public class IntegerKeyframeAnimation extends BaseKeyframeAnimation<Integer, Integer> {
  public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  public int getIntValue() {
    return computeValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
  }

  public int computeValue(Keyframe<Integer> keyframe, float keyframeProgress) {
    // Both ends are required because either the callback or the interpolation reads them.
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    if (valueCallback != null) {
      Integer value =
          this.valueCallback.getInterpolatedValue(
              keyframe.startFrame,
              keyframe.endFrame.floatValue(),
              keyframe.startValue,
              keyframe.endValue,
              keyframeProgress,
              getLinearCurrentKeyframeProgress(),
              getProgress());
      // A null from the callback falls through to the default interpolation below.
      if (value != null) {
        return value;
      }
    }

    // For example, start 10, end 30 and progress 0.5 give 20.
    return MiscUtils.lerp(keyframe.getStartValueInt(), keyframe.getEndValueInt(), keyframeProgress);
  }

  @Override
  public Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
    return computeValue(keyframe, keyframeProgress);
  }
}
