/*
 * Requests a splash ad from the TTAdSdk ad manager for the current foreground activity and reports
 * the outcome to an AdPresenter.AdListener. show first requires a config provider that has config
 * and a current activity that is not finishing; otherwise it calls onError and sends no request.
 * It then builds an AdSlot from the unit id, the screen size in pixels and in dp, and a mediation
 * request for the configured bottom network and id. Loading is asynchronous: SplashLoadCallback
 * receives the result and carries this loader, the listener and the timeout into later callbacks.
 */
package app.animation.shape;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SplashAdLoader extends AdPresenter {
   /**
    * This id is passed with the placement and unit id to every AdReporter tracking call, and it is
    * forwarded to the loaded ad.
    */
   public final String codeId;

   @Override
   public void show(@NotNull AdPresenter.AdListener callback, int timeout) {
      Preconditions.checkParameterNotNull(callback, StringResolver.resolve(""));
      AdLogger.log(StringResolver.resolve(""));
      AdConfigProvider provider = AdConfigProvider.INSTANCE.getProvider();
      // A null provider goes to Preconditions.fail(). If fail() returns, throw null raises a
      // NullPointerException.
      if(provider == null) {
         Preconditions.fail();
         throw null;
      } else if(!provider.hasConfig()) {
         AdLogger.log(StringResolver.resolve(""));
         callback.onError(StringResolver.resolve(""));
      } else {
         // The activity is read a second time below, and that second value is checked for null as
         // well.
         if(ActivityTracker.getCurrentActivity() != null) {
            Activity activity = ActivityTracker.getCurrentActivity();
            if(activity == null) {
               Preconditions.fail();
               throw null;
            }

            // A finishing activity falls through to the error path after this block.
            if(!activity.isFinishing()) {
               Resources systemResources = Resources.getSystem();
               Preconditions.checkNotNull(systemResources, StringResolver.resolve(""));
               // The pixel width and height come from the system resources, not from this.context.
               int screenWidth = systemResources.getDisplayMetrics().widthPixels;
               systemResources = Resources.getSystem();
               Preconditions.checkNotNull(systemResources, StringResolver.resolve(""));
               int screenHeight = systemResources.getDisplayMetrics().heightPixels;
               AdConfigBean cachedConfig = AdConfigManager.getCachedConfig();
               // bottomAdData is null when no config is cached, and the mediation request then
               // carries a null value.
               String bottomAdData = cachedConfig != null?cachedConfig.findExtraValue(StringResolver.resolve("")):null;
               AdLogger.log(StringResolver.resolve("") + this.config.bottomAdnName + StringResolver.resolve("") + this.config.bottomAdId);
               SplashSlotBuilder slotBuilder = new SplashSlotBuilder();
               MediationSplashRequestInfo requestInfo = new MediationSplashRequestInfo(this.config.bottomAdnName, this.config.bottomAdId, bottomAdData, "") {
               };
               // The request is tracked before the slot is built, so it is counted even if a later
               // step throws.
               AdReporter.trackRequest(this.codeId, AdConstants.Placement.SPLASH, this.config.adUnitId);
               AdSlot.Builder builder = (new AdSlot.Builder()).setCodeId(this.config.adUnitId).setImageAcceptedSize(screenWidth, screenHeight).setMediationAdSlot(slotBuilder.setMediationSplashRequestInfo(requestInfo).build());
               Context widthContext = this.context;
               Preconditions.checkNotNull(widthContext, StringResolver.resolve(""));
               Preconditions.checkParameterNotNull(widthContext, StringResolver.resolve(""));
               Preconditions.checkParameterNotNull(widthContext, StringResolver.resolve(""));
               Resources resources = widthContext.getResources();
               Preconditions.checkNotNull(resources, StringResolver.resolve(""));
               // This converts pixels to dp, rounded to the nearest whole number, using the
               // density of this.context. Example: 1080 px at density 3.0 gives 1080 / 3 + 0.5 =
               // 360.5, which the int cast turns into 360.
               float densityWidth = (float)((int)((float)screenWidth / resources.getDisplayMetrics().density + 0.5F));
               Context heightContext = this.context;
               Preconditions.checkNotNull(heightContext, StringResolver.resolve(""));
               Preconditions.checkParameterNotNull(heightContext, StringResolver.resolve(""));
               Preconditions.checkParameterNotNull(heightContext, StringResolver.resolve(""));
               Resources heightResources = heightContext.getResources();
               Preconditions.checkNotNull(heightResources, StringResolver.resolve(""));
               AdSlot slot = builder.setExpressViewAcceptedSize(densityWidth, (float)((int)((float)screenHeight / heightResources.getDisplayMetrics().density + 0.5F))).setAdLoadType(TTAdLoadType.LOAD).build();
               // The AdNative is bound to the current activity, read again at this point. The SDK
               // gets 4000 as its own load argument, while the caller's timeout travels only
               // inside SplashLoadCallback.
               TTAdSdk.getAdManager().createAdNative(ActivityTracker.getCurrentActivity()).loadSplashAd(slot, new SplashLoadCallback(this, callback, timeout), 4000);
               return;
            }
         }

         // This is reached when there is no current activity or it is finishing.
         AdLogger.log(StringResolver.resolve(""));
         callback.onError(StringResolver.resolve(""));
      }

   }

   /**
    * show reads fields of config and calls this.context without guarding against null, so both
    * must be non-null before show is called.
    */
   public SplashAdLoader(@Nullable Context context, @Nullable AdConfigBean.AdUnit config, @NotNull String codeId) {
      super(context, config, codeId);
      Preconditions.checkParameterNotNull(codeId, StringResolver.resolve(""));
      this.codeId = codeId;
   }
}
