/*
 * Receives the load and render results of one splash request started by SplashAdLoader.show and
 * turns them into AdListener calls. A load failure is tracked and reported through onError with
 * the SDK message. A render success attaches a SplashInteractionListener and delivers a
 * LoadedSplashAd through onLoaded. A load success alone only logs, so the listener hears nothing
 * until rendering succeeds.
 */
package app.animation.shape;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import org.jetbrains.annotations.Nullable;

/**
 * Splash加载回调
 */
public final class SplashLoadCallback implements TTAdNative.CSJSplashAdListener {
   public final SplashAdLoader loader;
   public final AdPresenter.AdListener callback;
   /**
    * This class does not use the timeout itself; it is copied into LoadedSplashAd.
    */
   public final int timeout;

   @Override
   public void onSplashLoadSuccess(@Nullable CSJSplashAd ad) {
      AdLogger.log(StringResolver.resolve(""));
   }

   @Override
   public void onSplashLoadFail(@Nullable CSJAdError error) {
      // When error is null, the string concatenation turns both the message and the code into
      // "null".
      String message = StringResolver.resolve("")
         + (error != null?error.getMsg():null) + StringResolver.resolve("")
         + (error != null?Integer.valueOf(error.getCode()):null);
      AdLogger.log(message);
      String codeId = this.loader.codeId;
      if(error != null) {
         error.getMsg();
      }
      String adUnitId = this.loader.config.adUnitId;
      AdReporter.trackFail(codeId, AdConstants.Placement.SPLASH, adUnitId);
      AdPresenter.AdListener errorCallback = this.callback;
      String errorMsg = error != null?error.getMsg():null;
      // onError receives null when the SDK gives no error object.
      errorCallback.onError(errorMsg);
   }

   @Override
   public void onSplashRenderSuccess(@Nullable CSJSplashAd ad) {
      AdLogger.log(StringResolver.resolve(""));
      if(ad != null) {
         // The interaction listener is attached before onLoaded, so it is already in place when
         // the caller shows the ad.
         ad.setSplashAdListener(new SplashInteractionListener(this));
      }

      String codeId = this.loader.codeId;
      String adUnitId = this.loader.config.adUnitId;
      AdReporter.trackSuccess(codeId, AdConstants.Placement.SPLASH, adUnitId);
      AdPresenter.AdListener loadedCallback = this.callback;
      String loadedCodeId = this.loader.codeId;
      int loadedTimeout = this.timeout;
      // If ad is null, the LoadedSplashAd is built with a null ad.
      LoadedSplashAd loadedAd = new LoadedSplashAd(ad, loadedCodeId, loadedTimeout);
      loadedCallback.onLoaded(loadedAd);
   }

   @Override
   public void onSplashRenderFail(@Nullable CSJSplashAd ad, @Nullable CSJAdError error) {
   }

   public SplashLoadCallback(SplashAdLoader loader, AdPresenter.AdListener callback, int timeout) {
      this.loader = loader;
      this.callback = callback;
      this.timeout = timeout;
   }
}
