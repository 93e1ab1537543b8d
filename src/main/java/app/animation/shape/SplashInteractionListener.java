/*
 * Receives show, click and close events for a rendered splash ad;
 * SplashLoadCallback.onSplashRenderSuccess attaches it. Each event is tracked through AdReporter
 * with the loader's codeId and unit id. Click and close are also passed on to the caller's
 * AdListener, while show only logs, adding the mediation eCPM details when the SDK supplies them.
 */
package app.animation.shape;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import org.jetbrains.annotations.Nullable;

/**
 * Splash 回调
 */
public final class SplashInteractionListener implements CSJSplashAd.SplashAdListener {
   /**
    * This back-reference gives access to the loader for the tracking ids and to the caller's
    * listener.
    */
   public final SplashLoadCallback loadCallback;

   @Override
   public void onSplashAdShow(@Nullable CSJSplashAd ad) {
      // The show is tracked before the null check on ad, so every show is counted.
      String codeId = this.loadCallback.loader.codeId;
      String adUnitId = this.loadCallback.loader.config.adUnitId;
      AdReporter.trackShow(codeId, AdConstants.Placement.SPLASH, adUnitId);
      AdLogger.log(StringResolver.resolve(""));
      if(ad != null) {
         MediationBaseManager mediationManager = ad.getMediationManager();
         Preconditions.checkNotNull(mediationManager, StringResolver.resolve(""));
         if(mediationManager != null) {
            // Details are logged only when the SDK returns eCPM info for this show.
            MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
            if(showEcpm != null) {
               Preconditions.checkParameterNotNull(showEcpm, StringResolver.resolve(""));
               StringBuilder message = new StringBuilder();
               // One log line is built in this order: SDK name, custom SDK name, slot id, eCPM,
               // bidding type, error message, request id, rit type, AB test id, scenario id and
               // segment id. The next statement appends channel, sub-channel and custom data.
               message.append(StringResolver.resolve("")).append(showEcpm.getSdkName()).append(StringResolver.resolve("")).append(showEcpm.getCustomSdkName()).append(StringResolver.resolve("")).append(StringResolver.resolve("")).append(showEcpm.getSlotId()).append(StringResolver.resolve("")).append(showEcpm.getEcpm()).append(StringResolver.resolve("")).append(showEcpm.getReqBiddingType()).append(StringResolver.resolve("")).append(StringResolver.resolve("")).append(showEcpm.getErrorMsg()).append(StringResolver.resolve("")).append(showEcpm.getRequestId()).append(StringResolver.resolve("")).append(showEcpm.getRitType()).append(StringResolver.resolve("")).append(StringResolver.resolve("")).append(showEcpm.getAbTestId()).append(StringResolver.resolve("")).append(showEcpm.getScenarioId()).append(StringResolver.resolve("")).append(showEcpm.getSegmentId()).append(',');
               message.append(StringResolver.resolve("")).append(showEcpm.getChannel()).append(StringResolver.resolve("")).append(showEcpm.getSubChannel()).append(StringResolver.resolve("")).append(showEcpm.getCustomData());
               AdLogger.info(message.toString());
            }
         }
      }
   }

   @Override
   public void onSplashAdClick(@Nullable CSJSplashAd ad) {
      AdLogger.log(StringResolver.resolve(""));
      // The listener is notified before the click is tracked.
      this.loadCallback.callback.onClick();
      String codeId = this.loadCallback.loader.codeId;
      String adUnitId = this.loadCallback.loader.config.adUnitId;
      AdReporter.trackClick(codeId, AdConstants.Placement.SPLASH, adUnitId);
   }

   @Override
   public void onSplashAdClose(@Nullable CSJSplashAd ad, int type) {
      AdLogger.log(StringResolver.resolve("") + type);
      // onDismissed is forwarded for every close type; the type value is only logged.
      this.loadCallback.callback.onDismissed();
      String codeId = this.loadCallback.loader.codeId;
      String adUnitId = this.loadCallback.loader.config.adUnitId;
      AdReporter.trackClose(codeId, AdConstants.Placement.SPLASH, adUnitId);
   }

   public SplashInteractionListener(SplashLoadCallback loadCallback) {
      this.loadCallback = loadCallback;
   }
}
