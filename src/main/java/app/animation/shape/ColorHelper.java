/*
 * Single-method callback that receives an AdResult through onResult.
 */
package app.animation.shape;

public interface ColorHelper {
    void onResult(AdResult result);
}
