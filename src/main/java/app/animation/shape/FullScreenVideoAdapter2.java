/*
 * Loads a full-screen video ad through an ad SDK and relays its lifecycle to an AdEventListener.
 * loadAd fails at once with CODE_40004 when the unit id is empty or ConnectionMonitor reports no
 * connection. Otherwise it sends a slot request and hands the SDK a LoadListener. On success, that
 * listener stores the ad in fullScreenAd, attaches an InteractionListener and reports the ad
 * wrapped in FullScreenAdWrapper. On error, it maps SDK codes to AdErrorCode values.
 * InteractionListener forwards show, click and close events to the same callback and also reports
 * show to AdReporter.
 */
package app.animation.shape;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FullScreenVideoAdapter2 extends AdAdapter {

    /**
     * Stays null until a load succeeds, and each later successful load replaces it.
     */
    public TTFullScreenVideoAd fullScreenAd;
    /**
     * Used as a Random.nextInt bound, so it must stay positive; nextInt throws
     * IllegalArgumentException for a bound of zero or less.
     */
    public int jitter = 12333;

    public FullScreenVideoAdapter2(@Nullable Context context, @Nullable AdConfigBean.AdUnit adUnit) {
        super(context, adUnit);
    }

    @Override
    @NotNull
    public AdType getAdType() {
        return AdType.FULL_SCREEN_VIDEO;
    }

    @Override
    public void loadAd(@NotNull AdContext adContext, @NotNull AdEventListener callback) {
        AdLogger.log(StringDecoder.decode("") + adUnit);

        // A missing monitor or connection state fails with a NullPointerException.
        if (TextUtils.isEmpty(adUnit.adUnitId) || !ConnectionMonitor.getInstance().isConnected()) {
            AdLogger.log(StringDecoder.decode(""));
            callback.onAdFailedToLoad(
                    new AdLoadError(adContext, AdType.FULL_SCREEN_VIDEO, AdErrorCode.CODE_40004, StringDecoder.decode("")));
            // The result is not used.
            Random random = new Random();
            random.nextInt(random.nextInt(jitter) > 10 ? 12 : 11122);

        } else {
            // The loader is created from ActivityTracker's context, not from the context passed to
            // the constructor. The slot passes orientation 1 as given and asks for muted playback
            // at volume 0.7 with bid notification turned off.
            TTAdSdk.getAdManager()
                    .createAdNative(ActivityTracker.getContext())
                    .loadFullScreenVideoAd(
                            new AdSlot.Builder()
                                    .setCodeId(adUnit.adUnitId)
                                    .setOrientation(1)
                                    .setMediationAdSlot(
                                            new MediationAdSlot.Builder()
                                                    .setMuted(true)
                                                    .setVolume(0.7F)
                                                    .setBidNotify(false)
                                                    .build())
                                    .build(),
                            new LoadListener(this, adContext, callback));
        }
    }

    /**
     * Holds the adapter, context and callback of one load request, so that request's outcome and
     * later ad events reach the caller that started it.
     */
    private final class LoadListener
            implements TTAdNative.FullScreenVideoAdListener {

        private final FullScreenVideoAdapter2 adapter;
        private final AdContext adContext;
        private final AdEventListener callback;

        LoadListener(FullScreenVideoAdapter2 adapter, AdContext adContext, AdEventListener callback) {
            this.adapter = adapter;
            this.adContext = adContext;
            this.callback = callback;
        }

        @Override
        public void onFullScreenVideoAdLoad(@NotNull TTFullScreenVideoAd ad) {
            AdLogger.log(StringDecoder.decode(""));
            adapter.fullScreenAd = ad;
            // The interaction listener is attached before onAdLoaded, so show, click and close
            // events reach the callback as soon as the caller shows the ad.
            adapter.fullScreenAd.setFullScreenVideoAdInteractionListener(
                    new InteractionListener(this));
            TTFullScreenVideoAd fullScreenAd = adapter.fullScreenAd;
            if (fullScreenAd != null) {
                callback.onAdLoaded(new FullScreenAdWrapper(fullScreenAd));
            }
        }

        @Override
        public void onFullScreenVideoCached() {
            // Both cached overloads only log; the caller learns of a load only from
            // onFullScreenVideoAdLoad.
            AdLogger.log(StringDecoder.decode(""));
        }

        @Override
        public void onFullScreenVideoCached(@NotNull TTFullScreenVideoAd ad) {
            AdLogger.log(StringDecoder.decode("") + ad);
        }

        @Override
        public void onError(int code, @NotNull String message) {
            AdLogger.log(StringDecoder.decode("") + code + StringDecoder.decode("") + message);
            AdLoadError error;
            // The codes -8, -2, 20001 and 40004 map to the AdErrorCode of the same number, and any
            // other code maps to UNKNOWN; for example, code 5 gives UNKNOWN.
            if (code == -8) {
                error =
                        new AdLoadError(
                                adContext, AdType.FULL_SCREEN_VIDEO, AdErrorCode.CODE_NEG8, StringDecoder.decode(""));
            } else if (code == -2) {
                error =
                        new AdLoadError(
                                adContext, AdType.FULL_SCREEN_VIDEO, AdErrorCode.CODE_NEG2, StringDecoder.decode(""));
            } else if (code == 20001) {
                error =
                        new AdLoadError(
                                adContext,
                                AdType.FULL_SCREEN_VIDEO,
                                AdErrorCode.CODE_20001,
                                StringDecoder.decode(""));
            } else if (code == 40004) {
                error =
                        new AdLoadError(
                                adContext,
                                AdType.FULL_SCREEN_VIDEO,
                                AdErrorCode.CODE_40004,
                                StringDecoder.decode(""));
            } else {
                error =
                        new AdLoadError(
                                adContext,
                                AdType.FULL_SCREEN_VIDEO,
                                AdErrorCode.UNKNOWN,
                                StringDecoder.decode(""));
            }
            // The raw numeric code replaces the message, so the callback sees, for example,
            // "20001" whatever text the mapped branch set.
            error.setErrorMessage(String.valueOf(code));
            callback.onAdFailedToLoad(error);
        }

        /**
         * Reaches the callback, context and adapter through the enclosing LoadListener, so all
         * events of one loaded ad go to the listener of the request that loaded it.
         */
        private final class InteractionListener
                implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

            private final LoadListener loadListener;

            InteractionListener(LoadListener loadListener) {
                this.loadListener = loadListener;
            }

            @Override
            public void onAdShow() {
                loadListener.callback.onShow();
                // The show is reported with the context name, the full-screen type name and the
                // unit id, after the callback has been told.
                AdReporter.logShow(
                        loadListener.adContext.name,
                        AdType.FULL_SCREEN_VIDEO.typeName,
                        loadListener.adapter.adUnit.adUnitId,
                        loadListener.adContext);
            }

            @Override
            public void onAdVideoBarClick() {
                loadListener.callback.onAdClicked();
            }

            @Override
            public void onAdClose() {
                loadListener.callback.onAdClosed();
            }

            /**
             * Completion and skip events are not forwarded, so the callback only hears about show,
             * click and close.
             */
            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        }
    }
}
