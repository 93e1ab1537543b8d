/*
 * Routes ad requests to AdManager loaders, choosing the loader by overload. The listener type
 * decides which loader gets the call, and each overload passes the context, slot id and listener
 * through unchanged. initAd registers an Activity with the splash loader.
 */
package app.animation.shape

import android.app.Activity
import android.content.Context

object AdLoader {

    @JvmStatic
    fun loadAd(ctx: Activity, slotId: String, listener: AdEventObserver) {
        AdManager.rewardLoader.load(
            ctx,
            slotId,
            listener
        )
    }

    @JvmStatic
    fun loadAd(ctx: Context, slotId: String, listener: AdEventListener) {
        AdManager.nativeLoader.load(
            ctx,
            slotId,
            listener
        )
    }

    @JvmStatic
    fun loadAd(ctx: Context, slotId: String, listener: AdCallback2) {
        AdManager.commonInter.compress(
            ctx,
            slotId,
            listener
        )
    }

    @JvmStatic
    fun loadAd(ctx: Context, w: Int, h: Int, slotId: String, listener: NativeAdCallback) {
        // In the forwarded call, width and height come after the slot id, not before it as in this
        // method's parameters.
        AdManager.interLoader.load(
            ctx, slotId, w, h, listener
         )
    }

    @JvmStatic
    fun initAd(activity: Activity) {
        AdManager.splashLoader.register(activity)
    }
}
