/*
 * Checks the configured ad unit and the ad SDK's state, then asks KsAdSDK for an interstitial ad
 * and reports the outcome to the given AdEventListener. Each failed early check reports
 * INVALID_CONFIG and returns before any request is sent. After the request goes out, the anonymous
 * SDK listener turns an error or an empty result into LOAD_FAILED. On success it wires the first
 * ad's interaction events to the same callback and hands a KsAdWrapper to onAdLoaded.
 */
package app.animation.shape;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InterstitialAdLoader2 extends AdAdapter {

  public InterstitialAdLoader2(@Nullable Context context, @Nullable AdConfigBean.AdUnit adItem) {
    super(context, adItem);
  }

  @NotNull @Override public AdType getAdType() {
    return AdType.KS_INTERSTITIAL;
  }

  @Override
  public void loadAd(
      @NotNull final AdContext context,
      @NotNull final AdAdapter.AdEventListener callback
  ) {
    // adItem is the field inherited from AdAdapter, and TextUtils.isEmpty treats a null id the
    // same as an empty one.
    if (TextUtils.isEmpty(adItem.adUnitId)) {
      AdLoadError adLoadError = new AdLoadError(context, getAdType(),
          AdErrorCode.INVALID_CONFIG, StringResolver.resolve(""));
      callback.onAdFailedToLoad(adLoadError);
      return;
    }

    // 若SDK未初始化成功，则重新尝试初始化
    SdkInitManager.Companion companion = SdkInitManager.Companion;
    // A new init is started from the cached config, but this request still fails whatever that
    // init does, so only a later load can benefit from it.
    if (!companion.getInstance().isSdkInitialized()) {
      companion.getInstance().initSdk(AdConfigManager.getCachedConfig());
      AdLoadError adLoadError = new AdLoadError(context, getAdType(),
          AdErrorCode.INVALID_CONFIG, StringResolver.resolve(""));
      callback.onAdFailedToLoad(adLoadError);
      return;
    }

    // Zero doubles as the failure marker, so a non-numeric id such as "abc" and a literal "0" are
    // both rejected by the check below.
    long placementId = 0L;
    try {
      placementId = Long.parseLong(adItem.adUnitId);
    } catch (Exception ignored) {

    }

    if (placementId == 0) {
      AdLoadError adLoadError = new AdLoadError(context, getAdType(),
          AdErrorCode.INVALID_CONFIG, StringResolver.resolve(""));
      callback.onAdFailedToLoad(adLoadError);
      return;
    }

    AdLogger.log(StringResolver.resolve("") + placementId);
    KsScene scene = new KsScene.Builder(placementId).build();

    KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();

    // The listener captures the final context and callback, so every result the SDK reports for
    // this request reaches the same caller.
    ksLoadManager.loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
      @Override public void onError(int code, @NotNull String msg) {
        AdLogger.log(StringResolver.resolve("") + code
            + StringResolver.resolve("") + msg);

        callback.onAdFailedToLoad(
            new AdLoadError(
                context, getAdType(), AdErrorCode.LOAD_FAILED, StringResolver.resolve("") + msg
            )
        );
      }

      // Only logs here; success or failure is reported from onInterstitialAdLoad or onError.
      @Override public void onRequestResult(int adNumber) {
        AdLogger.log(StringResolver.resolve(""));
      }

      @Override public void onInterstitialAdLoad(@Nullable List<? extends KsInterstitialAd> list) {
        if (list == null || list.isEmpty()) {
          AdLogger.log(StringResolver.resolve("") + AdErrorCode.LOAD_FAILED
              + StringResolver.resolve(""));

          callback.onAdFailedToLoad(
              new AdLoadError(
                  context, getAdType(), AdErrorCode.LOAD_FAILED,
                  StringResolver.resolve("")
              )
          );
          return;
        }

        AdLogger.log(StringResolver.resolve(""));
        // Only the first ad is used, and any further ads in the list are dropped.
        KsInterstitialAd ksInterstitialAd = list.get(0);
        // The interaction listener is set before onAdLoaded, so events from showing the ad are
        // forwarded to the same callback.
        ksInterstitialAd.setAdInteractionListener(
            new KsAdInteractionAdapter(callback)
        );
        callback.onAdLoaded(
            new KsAdWrapper(ksInterstitialAd)
        );
      }
    });
  }
}
