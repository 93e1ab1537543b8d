/*
 * Wraps a KsAdSDK rewarded video ad behind AdAdapterBase. load() makes sure the SDK is
 * initialized, parses the ad unit id as a numeric slot, requests ads and keeps the first one
 * returned. show() attaches an interaction listener and plays the stored ad on the current
 * activity. Outcomes go back through base-class calls: onError, onFailed, onADShow, onADClick and
 * onSkip. The loaded flag and the rewarded field are state shared between the SDK callbacks and
 * this adapter.
 */
package app.animation.shape;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// 适配快手广告的广告对象适配类
public final class RewardVideoAdapter extends AdAdapterBase {

    /**
     * Ad type given at construction and returned unchanged by getConfig().
     */
    @NotNull
    public final AdType config;

    /**
     * First ad from a successful load, and null until then; isReady() and show() both depend on
     * it.
     */
    public KsRewardVideoAd rewardVideoAd;
    /**
     * Claimed by the first non-empty load response; getAndSet makes the claim atomic, so a later
     * response cannot replace the stored ad.
     */
    public final AtomicBoolean loaded;
    /**
     * Set by the no-argument reward-verify callback and handed to onSkip when the ad page is
     * dismissed.
     */
    public boolean rewarded;

    @Override
    public void load() {
        onClose();
        SdkInitManager initManager = SdkInitManager.Companion.getInstance();
        // A missing manager raises an exception instead of letting the load go on.
        if (initManager == null) {
            Checks.throwNpe();
            throw null;
        } else {
            // SDK not initialized yet: start initialization and fail this load
            if (!initManager.isSdkInitialized()) {
                SdkInitManager pendingManager = SdkInitManager.Companion.getInstance();
                if (pendingManager == null) {
                    Checks.throwNpe();
                    throw null;
                } else {
                    // Initialization starts with the cached config, but this call still reports an
                    // error and returns, so another load() is needed after init.
                    pendingManager.initSdk(AdConfigManager.getCachedConfig());
                    this.onError(StringResolver.resolve(""));
                    return;
                }
            }
            long slotId = 0L;

            try {
                // An id such as "abc" fails to parse and leaves slotId at 0; an id of "0" ends up
                // the same way, and both take the error branch below.
                slotId = Long.parseLong(this.adUnit.adUnitId);
            } catch (Exception e) {
            }

            if (slotId == 0L) {
                this.onError(StringResolver.resolve(""));
            } else {
                AdLogger.log(StringResolver.resolve("") + slotId);
                KsScene scene = new KsScene.Builder(slotId).build();
                KsLoadManager loadManager = KsAdSDK.getLoadManager();
                if (loadManager == null) {
                    Checks.throwNpe();
                    throw null;
                } else {
                    loadManager.loadRewardVideoAd(scene, new AbstractRewardVideoListener() {
                        @Override
                        public void onRewardVideoAdLoad(@Nullable List<? extends KsRewardVideoAd> list) {
                            AdLogger.log(StringResolver.resolve(""));
                            // A null or empty list is reported through onError, the same way as an
                            // SDK error.
                            if (list != null && !list.isEmpty()) {
                                // While loaded is already true, later ad lists are dropped without
                                // any callback.
                                if (!RewardVideoAdapter.this.loaded.getAndSet(true)) {
                                    RewardVideoAdapter.this.rewardVideoAd = list.get(0);
                                    // Success is reported by passing this adapter to onFailed.
                                    RewardVideoAdapter.this.onFailed(RewardVideoAdapter.this);
                                }
                            } else {
                                RewardVideoAdapter.this.onError(StringResolver.resolve(""));
                            }
                        }

                        @Override
                        public void onError(int code, @NotNull String message) {
                            Checks.checkNotNullParameter(message, StringResolver.resolve(""));
                            AdLogger.log(StringResolver.resolve("") + code + StringResolver.resolve("") + message);
                            RewardVideoAdapter adapter = RewardVideoAdapter.this;
                            Locale locale = Locale.US;
                            Checks.checkNotNullExpressionValue(locale, StringResolver.resolve(""));
                            String format = StringResolver.resolve("");
                            Object[] args = new Object[]{code, message};
                            // Locale.US fixes how the code and message are formatted whatever the
                            // device locale, and the text goes to the adapter's onError.
                            String errorText = String.format(locale, format, Arrays.copyOf(args, args.length));
                            Checks.checkNotNullExpressionValue(errorText, StringResolver.resolve(""));
                            adapter.onError(errorText);
                        }
                    });
                }
            }
        }
    }

    @Override
    public boolean isReady() {
        // show() never clears the stored ad, so this stays true after playback.
        return this.rewardVideoAd != null;
    }

    @Override
    public void show() {
        AdLogger.logSafely(StringResolver.resolve("") + this.rewardVideoAd);
        AdLogger.logSafely(StringResolver.resolve("") + ActivityTracker.getCurrentActivity());
        // With no stored ad, show() only logs and returns.
        if (this.rewardVideoAd != null) {
            KsRewardVideoAd ad = this.rewardVideoAd;
            if (ad == null) {
                Checks.throwNpe();
                throw null;
            } else {
                // A new listener is attached on each show(), before playback, so that SDK events
                // reach this adapter.
                ad.setRewardAdInteractionListener(new AbstractRewardInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AdLogger.log(StringResolver.resolve(""));
                        RewardVideoAdapter.this.onADClick();
                    }

                    @Override
                    public void onPageDismiss() {
                        AdLogger.log(StringResolver.resolve(""));
                        // Dismissal reports whether a reward was verified during this display.
                        RewardVideoAdapter.this.onSkip(RewardVideoAdapter.this.rewarded);
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        // Playback errors and the end of the video are only logged; neither of
                        // them notifies the base class.
                        AdLogger.log(StringResolver.resolve(""));
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        AdLogger.log(StringResolver.resolve(""));
                    }

                    @Override
                    public void onVideoPlayStart() {
                        AdLogger.log(StringResolver.resolve(""));
                        // The impression is counted when the video starts playing, not when show()
                        // is called.
                        RewardVideoAdapter.this.onADShow();
                    }

                    @Override
                    public void onVideoSkipToEnd(long playDuration) {
                    }

                    @Override
                    public void onRewardVerify() {
                        // Only this overload sets rewarded; the map-based and extra-reward
                        // variants do nothing.
                        RewardVideoAdapter.this.rewarded = true;
                        AdLogger.log(StringResolver.resolve(""));
                    }

                    @Override
                    public void onExtraRewardVerify(int extraRewardType) {
                    }

                    @Override
                    public void onRewardVerify(@Nullable Map<String, Object> map) {
                    }
                });
                KsRewardVideoAd adToShow = this.rewardVideoAd;
                if (adToShow == null) {
                    Checks.throwNpe();
                    throw null;
                } else {
                    // Plays on whatever activity ActivityTracker currently reports, with null as
                    // the second argument.
                    adToShow.showRewardVideoAd(ActivityTracker.getCurrentActivity(), null);
                }
            }
        }
    }

    @Override
    @NotNull
    public AdType getConfig() {
        return this.config;
    }

    public RewardVideoAdapter(@NotNull Context context, @NotNull AdConfigBean.AdUnit adUnit,
                              @NotNull AdType config) {
        super(context, adUnit);
        Checks.checkNotNullParameter(context, StringResolver.resolve(""));
        Checks.checkNotNullParameter(adUnit, StringResolver.resolve(""));
        Checks.checkNotNullParameter(config, StringResolver.resolve(""));
        this.config = config;
        // A new adapter starts unloaded, so its first successful response will be accepted.
        this.loaded = new AtomicBoolean(false);
    }
}
