/*
 * Wraps a rewarded-video ad from the TTAdSdk (Pangle) SDK behind the AdAdapterBase contract of
 * isReady, load, show and getConfig. load checks that the shared AdConfigProvider holds a config,
 * then requests a reward video for the unit's adUnitId and reports SDK errors through onError.
 * When the video is cached, the ad is stored in rewardVideoAd, which is what makes isReady true
 * and lets show play it. The interaction listener attached at that point records whether the
 * reward was valid, and on close passes that flag to onSkip.
 */
package app.animation.shape;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CsjRewardVideoAd extends AdAdapterBase {
    /**
     * Set only by onRewardArrived from the SDK's validity flag, and read when the ad closes to
     * tell onSkip whether the user earned the reward.
     */
    public boolean rewardArrived;
    /**
     * Stays null until onRewardVideoCached delivers an ad, so isReady and show both depend on that
     * callback having fired.
     */
    public TTRewardVideoAd rewardVideoAd;
    @NotNull
    public final AdType config;

    public CsjRewardVideoAd(@NotNull Context context, @NotNull AdConfigBean.AdUnit adUnit, @NotNull AdType config) {
        super(context, adUnit);
        Preconditions.checkNotNull(context, StringResolver.resolve(""));
        Preconditions.checkNotNull(adUnit, StringResolver.resolve(""));
        Preconditions.checkNotNull(config, StringResolver.resolve(""));
        this.config = config;
    }

    @Override
    public boolean isReady() {
        return this.rewardVideoAd != null;
    }

    @Override
    public void load() {
        // Calls the base close hook before every new request, so a load always starts from the
        // closed state.
        this.onClose();
        AdConfigProvider provider = AdConfigProvider.INSTANCE.getProvider();
        // A missing provider is treated as a hard failure: throwNpe stops the load rather than
        // continuing without configuration.
        if (provider == null) {
            Preconditions.throwNpe();
        }

        // Without a loaded config, no SDK request is made: the provider's config is cleared to
        // null and the failure goes to onError, so callers get an error instead of a silent no-op.
        if (!provider.hasConfig()) {
            provider = AdConfigProvider.INSTANCE.getProvider();
            if (provider == null) {
                Preconditions.throwNpe();
            }

            provider.setConfig((AdConfigBean) null);
            this.onError(StringResolver.resolve(""));
        } else {
            // The ad loader is bound to whatever activity ActivityTracker reports as current at
            // load time.
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(ActivityTracker.getCurrent());
            String codeId = this.adUnit.adUnitId;
            AdSlot adSlot = (new AdSlot.Builder()).setCodeId(codeId).setAdLoadType(TTAdLoadType.LOAD).setMediationAdSlot(new MediationAdSlot.Builder().build()).setOrientation(1).build();
            Logger.d(StringResolver.resolve("") + this.adUnit.adUnitId);
            // The SDK calls back into this anonymous listener asynchronously, and it updates the
            // outer adapter through CsjRewardVideoAd.this.
            ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, @NotNull String error) {
                    Preconditions.checkNotNull(error, StringResolver.resolve(""));
                    Logger.d(StringResolver.resolve("") + code + StringResolver.resolve("") + error);
                    AdAdapterBase adapter = CsjRewardVideoAd.this;
                    // Packs the SDK's numeric code and text into one message, and checkNotEmpty
                    // guards the string passed to onError.
                    String formatted = String.format(StringResolver.resolve(""), Arrays.copyOf(new Object[]{code, error}, 2));
                    String message = formatted;
                    Preconditions.checkNotEmpty(message, StringResolver.resolve(""));
                    adapter.onError(message);
                }

                @Override
                public void onRewardVideoCached() {
                    Logger.d(StringResolver.resolve(""));
                }

                @Override
                public void onRewardVideoCached(@NotNull TTRewardVideoAd ad) {
                    Preconditions.checkNotNull(ad, StringResolver.resolve(""));
                    Logger.d(StringResolver.resolve(""));
                    CsjRewardVideoAd.this.rewardVideoAd = ad;
                    // The listener must be attached before the ad is shown, so it is set here at
                    // cache time and drives the show and close reporting.
                    ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, @NotNull String rewardName, int errorCode, @NotNull String errorMsg) {
                            Preconditions.checkNotNull(rewardName, StringResolver.resolve(""));
                            Preconditions.checkNotNull(errorMsg, StringResolver.resolve(""));
                        }

                        @Override
                        public void onSkippedVideo() {
                            Logger.d(StringResolver.resolve(""));
                        }

                        @Override
                        public void onVideoError() {
                            Logger.d(StringResolver.resolve(""));
                        }

                        @Override
                        public void onVideoComplete() {
                            Logger.d(StringResolver.resolve(""));
                        }

                        @Override
                        public void onAdShow() {
                            Logger.d(StringResolver.resolve(""));
                            // Forwards the SDK's show event to the base adapter so the impression
                            // is reported.
                            CsjRewardVideoAd.this.onADShow();
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Logger.d(StringResolver.resolve(""));
                        }

                        @Override
                        public void onAdClose() {
                            Logger.d(StringResolver.resolve("") + CsjRewardVideoAd.this.rewardArrived);
                            CsjRewardVideoAd owner = CsjRewardVideoAd.this;
                            // The close event carries the recorded reward flag, so onSkip can tell
                            // a watched-through reward apart from an early exit.
                            owner.onSkip(owner.rewardArrived);
                        }

                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, @Nullable Bundle extraInfo) {
                            Logger.d(StringResolver.resolve("") + isRewardValid + ' ' + rewardType + ' ' + extraInfo);
                            // Overwrites the flag on each reward callback, so the last reported
                            // validity is what onAdClose passes on.
                            CsjRewardVideoAd.this.rewardArrived = isRewardValid;
                        }
                    });
                    // After the ad and its listener are in place, this adapter hands itself to the
                    // base class's onFailed hook.
                    CsjRewardVideoAd owner = CsjRewardVideoAd.this;
                    owner.onFailed(owner);
                }

                @Override
                public void onRewardVideoAdLoad(@NotNull TTRewardVideoAd ad) {
                    Preconditions.checkNotNull(ad, StringResolver.resolve(""));
                }
            });
        }
    }

    @Override
    public void show() {
        Logger.d(StringResolver.resolve("") + this.rewardVideoAd);
        Logger.d(StringResolver.resolve("") + ActivityTracker.getCurrent());
        TTRewardVideoAd ad = this.rewardVideoAd;
        // With no cached ad the call does nothing. Otherwise the video plays on the activity
        // ActivityTracker reports as current at show time.
        if (ad != null) {
            ad = this.rewardVideoAd;
            if (ad == null) {
                Preconditions.throwNpe();
            }

            ad.showRewardVideoAd(ActivityTracker.getCurrent());
        }

    }

    @Override
    @NotNull
    public AdType getConfig() {
        return this.config;
    }
}
