package app.animation.shape;

import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * A loaded GDT interstitial, shown over the activity it was loaded on.
 */
public final class TencentInterstitialAd extends AdPayload {
    public final Context context;
    public final UnifiedInterstitialAD ad;

    public TencentInterstitialAd(Context context, UnifiedInterstitialAD ad) {
        this.context = context;
        this.ad = ad;
    }

    @Override
    public void show() {
        ad.show();
    }
}
