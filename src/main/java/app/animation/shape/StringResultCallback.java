/*
 * Single-method callback that hands one string result to its implementer.
 */
package app.animation.shape;

public interface StringResultCallback {
   void onResult(String result);
}
