/*
 * Callback with one method, onComplete, for signalling finished work.
 */
package app.animation.shape;

public interface AdCallback {

    void onComplete();

}
