/*
 * Callback contract: one method for a text message, one for empty.
 */
package app.animation.shape;

public interface MessageCallback {
    void notifyMessage(String message);
    void notifyEmpty();
}
