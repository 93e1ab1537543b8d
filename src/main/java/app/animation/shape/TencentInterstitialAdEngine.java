/*
 * Requests a Tencent UnifiedInterstitialAD for one configured ad unit and turns the SDK's listener
 * callbacks into calls on the app's AdEventListener. loadAd needs a cached AdConfigBean; without
 * one the listener gets a LOAD_FAILED error and no request is made. Otherwise it builds the ad on
 * the current activity, stores it in interstitialAd, sets a media listener and muted video
 * options, then calls loadAD. A received ad is wrapped in a TencentInterstitialAd, and a failure
 * maps the SDK error code to an AdErrorCode.
 */
package app.animation.shape;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ddw.paz.log.LocalLogTag;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@LocalLogTag("TencentInterstitialAdEngine")
public final class TencentInterstitialAdEngine extends AdAdapter {
    /**
     * Assigned in loadAd before loadAD is called, because the receive callback reads this field to
     * build the loaded ad.
     */
    @Nullable
    public UnifiedInterstitialAD interstitialAd;

    public TencentInterstitialAdEngine(@Nullable Context context, @Nullable AdConfigBean.AdUnit adItem) {
        super(context, adItem);
    }

    @Override
    @NotNull
    public AdType getAdType() {
        return AdType.INTERSTITIAL;
    }

    @Override
    public void loadAd(@NotNull AdContext adContext, @NotNull final AdAdapter.AdEventListener listener) {
        Checks.checkNotNull(adContext, StringCipher.decode(""));
        Checks.checkNotNull(listener, StringCipher.decode(""));

        // The SDK ad is created on whichever activity ActivityTracker reports as current when
        // loading starts.
        Activity activity = ActivityTracker.getCurrentActivity();
        AdConfigBean adConfig = AdConfigManager.getCachedConfig();
        if (adConfig == null) {
            AdLoadError error = new AdLoadError(adContext, AdType.INTERSTITIAL,
                    AdErrorCode.LOAD_FAILED, StringCipher.decode(""));
            listener.onAdFailedToLoad(error);

            return;
        }

        String.valueOf(adConfig.findExtraValue(StringCipher.decode("")));
        AdLogger.debug(StringCipher.decode(""));

        // Each call replaces any earlier ad in the field; the anonymous listener captures
        // adContext and listener for every later callback.
        this.interstitialAd = new UnifiedInterstitialAD(activity, adItem.adUnitId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                AdLogger.debug(StringCipher.decode(""));
                UnifiedInterstitialAD ad = interstitialAd;
                // If the field is null when the SDK reports a receive, the callback throws instead
                // of reporting a loaded ad.
                if (ad == null) {
                    Checks.throwNpe();
                    throw null;
                }
                listener.onAdLoaded(new TencentInterstitialAd(getContext(), ad));
            }

            @Override
            @SuppressLint("DefaultLocale")
            public void onNoAD(@NotNull AdError adError) {
                Checks.checkNotNull(adError, StringCipher.decode(""));

                // Map the SDK error code to the app's error code
                AdLoadError error;
                int errorCode = adError.getErrorCode();
                // Example: 2002 gives NO_AD_FILL, 3001 RENDER_TIMEOUT, 5001 VIDEO_ERROR, 5004
                // RENDER_ERROR; any other code, say 4011, gives UNKNOWN_ERROR with a message
                // formatted from the code and the SDK text.
                if (errorCode != 2002) {
                    if (errorCode == 3001) {
                        error = new AdLoadError(adContext, AdType.INTERSTITIAL, AdErrorCode.RENDER_TIMEOUT, adError.getErrorMsg());
                    } else if (errorCode != 5001) {
                        if (errorCode != 5004) {
                            error = new AdLoadError(adContext, AdType.INTERSTITIAL, AdErrorCode.UNKNOWN_ERROR, String.format(StringCipher.decode(""), adError.getErrorCode(), adError.getErrorMsg()));
                        } else {
                            error = new AdLoadError(adContext, AdType.INTERSTITIAL, AdErrorCode.RENDER_ERROR, adError.getErrorMsg());
                        }
                    } else {
                        error = new AdLoadError(adContext, AdType.INTERSTITIAL, AdErrorCode.VIDEO_ERROR, adError.getErrorMsg());
                    }
                } else {
                    error = new AdLoadError(adContext, AdType.INTERSTITIAL, AdErrorCode.NO_AD_FILL, adError.getErrorMsg());
                }

                error.setErrorMessage(adError.getErrorMsg());

                AdLogger.debug(StringCipher.decode("") + error);
                // The listener hears the failure before the formatted debug line below is written.
                listener.onAdFailedToLoad(error);

                String formattedError = String.format(StringCipher.decode(""), adError.getErrorCode(), adError.getErrorMsg());
                AdLogger.debug(formattedError);
            }

            @Override
            public void onADOpened() {

            }

            // Exposure, not opening, drives onShow; onADOpened does nothing.
            @Override
            public void onADExposure() {
                AdLogger.debug(StringCipher.decode(""));
                listener.onShow();
            }

            @Override
            public void onADClicked() {
                AdLogger.debug(StringCipher.decode(""));
                listener.onAdClicked();
            }

            @Override
            public void onADLeftApplication() {
                AdLogger.debug(StringCipher.decode(""));
            }

            @Override
            public void onADClosed() {
                // The close reaches the listener before the debug line is logged.
                listener.onAdClosed();
                AdLogger.debug(StringCipher.decode(""));
            }

            @Override
            public void onRenderSuccess() {
                AdLogger.debug(StringCipher.decode(""));
            }

            @Override
            public void onRenderFail() {
                AdLogger.debug(StringCipher.decode(""));
            }

            @Override
            public void onVideoCached() {
                AdLogger.debug(StringCipher.decode(""));
            }
        });

        // Video playback events go to a separate TencentMediaListener rather than the
        // AdEventListener.
        interstitialAd.setMediaListener(new TencentMediaListener());

        // The policy value 1 is handed straight to the SDK builder, and video starts muted.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true)
                .build();
        interstitialAd.setVideoOption(option);
        // Starts the request; results arrive only through the callbacks set up above.
        interstitialAd.loadAD();
    }
}
