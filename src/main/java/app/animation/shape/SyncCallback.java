/*
 * A callback with two outcomes: onSuccess carries no data, and onFailure carries a message.
 */
package app.animation.shape;

public interface SyncCallback {
    void onSuccess();

    void onFailure(String message);
}
