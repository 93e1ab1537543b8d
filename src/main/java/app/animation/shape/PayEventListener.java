/*
 * Lets the host app react to clicks and navigation on the pay page.
 */
package app.animation.shape;

/** The host app's hook for pay-page events: 1 privacy policy, 2 user agreement, 3 VIP terms, 4 left the pay page, 5 back from paying. */
public interface PayEventListener {
    void onEvent(int event);
}
