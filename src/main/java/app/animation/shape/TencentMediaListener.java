package app.animation.shape;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;

/**
 * The GDT interstitial's video listener; the app takes no action on video events.
 */
public final class TencentMediaListener implements UnifiedInterstitialMediaListener {
}
