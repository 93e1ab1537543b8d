package app.animation.shape

import android.app.Activity
import android.content.Context

object AdLoader {

    @JvmStatic
    fun loadAd(ctx: Context, slotId: String, listener: AdEventObserver) {
        AdManager.rewardLoader.loadAd(
            ctx,
            slotId,
            listener
        )
    }

    @JvmStatic
    fun loadAd(ctx: Context, slotId: String, listener: AdStateListener) {
        AdManager.nativeLoader.loadAd(
            ctx,
            slotId,
            listener
        )
    }

    @JvmStatic
    fun loadAd(ctx: Activity, slotId: String, listener: AdCallback2) {
        AdManager.commonInter.loadAd(
            ctx,
            slotId,
            listener
        )
    }

    @JvmStatic
    fun loadAd(ctx: Context, w: Int, h: Int, slotId: String, listener: NativeAdCallback) {
        AdManager.interLoader.loadAd(
            ctx, slotId, w, h, listener
         )
    }

    @JvmStatic
    fun initAd(activity: Activity) {
        AdManager.splashLoader.initAd(activity)
    }
}
