/*
 * Shared constant values, boxed numbers, zero points, a size, a color filter and an empty array,
 * several of which are also exposed under descriptive alias names.
 */
package app.animation.shape;

import android.graphics.ColorFilter;
import android.graphics.PointF;

public interface LottieProperty {
  Integer INT_ONE = 1;
  Integer INT_TWO = 2;
  Integer INT_THREE = 3;
  Integer INT_FOUR = 4;
  /**
   * Five separate PointF instances, each at (0, 0) from the no-argument constructor, and each
   * mutable.
   */
  PointF POINT_A = new PointF();
  PointF POINT_B = new PointF();
  PointF POINT_C = new PointF();
  PointF POINT_D = new PointF();
  Float FLOAT_ZERO = 0f;
  PointF POINT_E = new PointF();
  FloatSize FLOAT_SIZE = new FloatSize();
  Float FLOAT_ONE = 1f;
  /**
   * FLOAT_ZERO_B and FLOAT_ZERO_C hold the very same boxed instance as FLOAT_ZERO, so they compare
   * equal by reference.
   */
  Float FLOAT_ZERO_B = FLOAT_ZERO;
  Float FLOAT_ZERO_C = FLOAT_ZERO_B;
  Float FLOAT_TWO = 2f;
  Float FLOAT_THREE = 3f;
  Float FLOAT_FOUR = 4f;
  Float FLOAT_FIVE = 5f;
  Float FLOAT_SIX = 6f;
  Float FLOAT_SEVEN = 7f;
  Float FLOAT_EIGHT = 8f;
  Float FLOAT_NINE = 9f;
  Float FLOAT_TEN = 10f;
  Float FLOAT_ELEVEN = 11f;
  Float FLOAT_TWELVE = 12f;
  Float FLOAT_TWELVE_POINT_ONE = 12.1f;
  Float FLOAT_THIRTEEN = 13f;
  Float FLOAT_FOURTEEN = 14f;
  ColorFilter DEFAULT_COLOR_FILTER = new ColorFilter();
  Integer[] EMPTY_INTEGER_ARRAY = new Integer[0];
  /**
   * The named aliases reuse the earlier objects rather than new ones, for example POLYSTAR_POINTS
   * is the same Float as FLOAT_SIX and POSITION is POINT_E.
   */
  Float POLYSTAR_POINTS = FLOAT_SIX;
  Float POLYSTAR_ROTATION = FLOAT_SEVEN;
  PointF POSITION = POINT_E;
  Float POLYSTAR_INNER_RADIUS = FLOAT_EIGHT;
  Float POLYSTAR_OUTER_RADIUS = FLOAT_NINE;
  Float POLYSTAR_INNER_ROUNDNESS = FLOAT_TEN;
  Float POLYSTAR_OUTER_ROUNDNESS = FLOAT_ELEVEN;
  Integer[] GRADIENT_COLOR = EMPTY_INTEGER_ARRAY;
  Float REPEATER_COPIES = FLOAT_FOUR;
  Float REPEATER_OFFSET = FLOAT_FIVE;
  Integer OPACITY = INT_FOUR;
  Float STROKE_WIDTH = FLOAT_TWO;
}
