/*
 * A single callback that receives an AdResult.
 */
package app.animation.shape;

public interface OnLoadListener {
    void onLoaded(AdResult result);
}
