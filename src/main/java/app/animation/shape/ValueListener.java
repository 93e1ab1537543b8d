/*
 * A callback that receives an enabled flag together with a color.
 */
package app.animation.shape;

public interface ValueListener {
  void onStateChanged(boolean enabled, int color);
}
