/*
 * Receives one boolean outcome of an operation through onResult.
 */
package app.animation.shape;

public interface ResultCallback {
  void onResult(boolean result);
}
