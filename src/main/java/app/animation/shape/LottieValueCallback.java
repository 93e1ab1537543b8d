package app.animation.shape;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

 public class LottieValueCallback<T> {
  /**
   * One container is reused for every call; each call overwrites its fields, so a reference kept
   * from getValue sees later values.
   */
  public final ValueContainer<T> holder = new ValueContainer<>();
  @Nullable public T value = null;

  public LottieValueCallback(@Nullable T value) {
    this.value = value;
  }

  /**
   * Override this to return your own values for the given frame information.
   * The default implementation returns the value passed to the constructor.
   */
  @Nullable
  public T getValue(ValueContainer<T> value) {
    return this.value;
  }

  /**
   * Final: fills the shared holder, then hands it to getValue, which subclasses override instead.
   */
  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final T getInterpolatedValue(float startFrame, float endFrame, T startValue, T endValue,
                               float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
    ValueContainer<T> value = holder;
    holder.setValues(startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress);
    return getValue(value);
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final void setValueCallback(@Nullable BaseKeyframeAnimation<?, ?> baseKeyframeAnimation) {
  }


}
