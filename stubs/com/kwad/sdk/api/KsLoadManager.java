// Stand-in for the KS ad SDK's com.kwad.sdk.api.KsLoadManager: every load answers, on the main thread, with one placeholder ad; no network.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

import adstandin.PlaceholderAd;

public final class KsLoadManager {
    KsLoadManager() {
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        // Loads never fail here, so no listener's onError is ever called; the real manager reports
        // failed requests through onError.
        PlaceholderAd.post(() -> {
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        PlaceholderAd.post(() -> listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd())));
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        PlaceholderAd.post(() -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
        });
    }

    public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
        PlaceholderAd.post(() -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd())));
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoResult(List<? extends KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<? extends KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(List<? extends KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<? extends KsInterstitialAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<? extends KsFeedAd> ads);
    }
}
