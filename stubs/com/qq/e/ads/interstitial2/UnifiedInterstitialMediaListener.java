// Stand-in for the GDT ad SDK's com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener (video events of an interstitial; the placeholder has no video).
package com.qq.e.ads.interstitial2;

public interface UnifiedInterstitialMediaListener {
}
