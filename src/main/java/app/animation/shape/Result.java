/*
 * Holds either a value or an error, compared by content.
 */
package app.animation.shape;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class Result<V> {

  @Nullable
  public final V value;

  @Nullable
  public final Throwable error;

  /**
   * A bare null literal matches both constructors, so the call needs a cast to pick one.
   */
  public Result(@Nullable V value) {
    this.value = value;
    this.error = null;
  }

  public Result(@Nullable Throwable error) {
    this.value = null;
    this.error = error;
  }

  @Nullable
  public V getValue() {
    return value;
  }

  @Nullable
  public Throwable getError() {
    return error;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Result)) {
      return false;
    }
    Result other = (Result) o;
    // Equal when this value is non-null and equals the other's, or when both errors are non-null
    // with the same toString; two empty results are equal only if they are the same object.
    if (getValue() != null && getValue().equals(other.getValue())) {
      return true;
    } else return getError() != null && other.getError() != null &&
        getError().toString().equals(other.getError().toString());
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[]{getValue(), getError()});
  }
}
