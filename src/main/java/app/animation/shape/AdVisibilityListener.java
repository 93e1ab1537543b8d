/*
 * Callback pair for a VIP-state refresh: onShow when ads should appear, onHide when they should
 * not.
 */
package app.animation.shape;

/** Told to show ads (not a VIP) or hide them (a VIP) when the VIP state is refreshed. */
public interface AdVisibilityListener {
    void onShow();

    void onHide();
}
