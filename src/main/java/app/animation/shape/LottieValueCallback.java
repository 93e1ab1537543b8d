/*
 * Subclass of Lottie's value callback that keeps a constructor-supplied value and routes each
 * interpolation request through getValue, so subclasses can compute per-frame values from the
 * frame info.
 */
package app.animation.shape;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.value.LottieFrameInfo;

 public class LottieValueCallback<T> extends com.airbnb.lottie.value.LottieValueCallback<T> {
  /**
   * One frame info object is reused: getInterpolatedValue overwrites it on every call, so getValue
   * should not keep a reference past its return.
   */
  public final LottieFrameInfo<T> holder = new LottieFrameInfo<>();
  @Nullable public BaseKeyframeAnimation<?, ?> animation;

  public LottieValueCallback(@Nullable T value) {
    this.value = value;
  }

  /**
   * Override this to return your own values for the given frame information.
   * The default implementation returns the value passed to the constructor.
   */
  @Nullable
  public T getValue(LottieFrameInfo<T> value) {
    return this.value;
  }

  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final T getInterpolatedValue(float startFrame, float endFrame, T startValue, T endValue,
                               float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
    LottieFrameInfo<T> value = holder;
    holder.set(startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress);
    return getValue(value);
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final void setValueCallback(@Nullable BaseKeyframeAnimation<?, ?> baseKeyframeAnimation) {
    animation = baseKeyframeAnimation;
  }


}
