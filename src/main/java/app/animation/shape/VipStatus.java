/*
 * Static check with no state of its own; both managers are asked again on every call.
 */
package app.animation.shape;

/** Whether the voice prompts show the VIP guide first: the server forces VIP and the user has none in force. */
public class VipStatus {

    public static boolean shouldShowVipGuide() {
        // The && short-circuits: VipAdManager.isVip is not called when VIP is not forced.
        return SplashConfigManager.isForceVip() && !VipAdManager.isVip();
    }
}
