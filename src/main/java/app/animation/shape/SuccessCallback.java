/*
 * Callback that signals success through onSuccess, which takes no arguments.
 */
package app.animation.shape;

public interface SuccessCallback {
    void onSuccess();
}
