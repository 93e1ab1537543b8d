/*
 * Loads a reward-style ad for one configured slot by trying the units in the slot's sequenceFlows
 * list in order, using retryCount as the position of the current unit. loadSlot builds an adapter
 * from the unit's dspName and starts it with an AdLoadTask, which wraps a callback and gets a
 * delayed timeout message. A missing or unknown name, or an onError callback, moves to the next
 * unit through retry, which increments retryCount and calls loadSlot again. When the position runs
 * past the list, reportError sends code 5000 to the listener. The callback passes failure, skip,
 * show and click events to the AdCacheManager listener.
 */
package app.animation.shape;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseRewardAd {

    public final Context context;

    public int randomBound;

    public AdConfigBean.SlotConfig slotConfig;

    public AdCacheManager.AdListener listener;

    /**
     * Position in sequenceFlows of the unit being tried. It starts at 0 and only retry raises it;
     * nothing here resets it.
     */
    public int retryCount;

    public final void loadSlot() {
        final int pos = this.retryCount;
        final AdConfigBean.SlotConfig slotConfig = this.slotConfig;
        if (slotConfig == null) {
            NullChecks.throwNpe();
            throw null;
        }
        final String slotId = slotConfig.slotId;
        if (slotConfig == null) {
            NullChecks.throwNpe();
            throw null;
        }
        final List<AdConfigBean.AdUnit> sequenceFlows = slotConfig.sequenceFlows;
        // A position outside the list ends the chain. With three units, retryCount 3 reports error
        // 5000 for the slot and returns, and a null slotId skips even that report.
        if (sequenceFlows == null || pos < 0 || pos >= sequenceFlows.size()) {
            if (slotId != null) {
                reportError(slotId, 5000);
            }
            return;
        }
        AdAdapterBase nativeAd = null;
        final AdConfigBean.AdUnit adUnit = sequenceFlows != null ? sequenceFlows.get(pos) : null;
        final String adDspName = adUnit != null ? adUnit.dspName : null;
        // A unit with an empty or missing dspName is logged and skipped to the next unit.
        if (TextUtils.isEmpty(adDspName)) {
            EventTracker.track(StringResolver.resolve("") + slotId + ")");
            Random random = new Random();
            random.nextInt(random.nextInt(randomBound) > 10 ? 12 : 11122);
            retry();
            return;
        }
        // Chooses the adapter by matching dspName against each AdType's typeName. CSJ,
        // REWARD_VIDEO_EXPRESS and CSJ_MEDIATION all use CsjRewardVideoAd with their own type,
        // while REWARD_VIDEO and FULL_SCREEN_VIDEO have their own adapters.
        if (adUnit != null) {
            final Context context = this.context;
            NullChecks.checkParameterIsNotNull(context, StringResolver.resolve(""));
            NullChecks.checkParameterIsNotNull(adUnit, StringResolver.resolve(""));
            final String s = adUnit.dspName;
            if (NullChecks.areEqual(AdType.CSJ.typeName, s)) {
                nativeAd = new CsjRewardVideoAd(context, adUnit, AdType.CSJ);
            } else if (NullChecks.areEqual(AdType.REWARD_VIDEO.typeName, s)) {
                nativeAd = new RewardVideoAdapter(context, adUnit, AdType.REWARD_VIDEO);
            } else if (NullChecks.areEqual(AdType.FULL_SCREEN_VIDEO.typeName, s)) {
                nativeAd = new FullScreenVideoAdapter(context, adUnit, AdType.FULL_SCREEN_VIDEO);
            } else if (NullChecks.areEqual(AdType.REWARD_VIDEO_EXPRESS.typeName, s)) {
                nativeAd = new CsjRewardVideoAd(context, adUnit, AdType.REWARD_VIDEO_EXPRESS);
            } else if (NullChecks.areEqual(AdType.CSJ_MEDIATION.typeName, s)) {
                nativeAd = new CsjRewardVideoAd(context, adUnit, AdType.CSJ_MEDIATION);
            }
        }
        // A name that matches no AdType leaves nativeAd null, so the attempt is logged and the
        // next unit is tried.
        if (nativeAd == null) {
            EventTracker.track(StringResolver.resolve("") + adDspName + ")");
            retry();
            return;
        }
        // A new callback is built for each attempt and keeps that attempt's slotId and adDspName
        // for its log lines.
        final AdListener loadListener = new AdListener() {
            @Override
            public void onFailed(@Nullable final ErrorInfo errorInfo) {
                AdLogger.log(StringResolver.resolve("") + slotId);
                if (BaseRewardAd.this.listener != null) {
                    AdCacheManager.AdListener listener = BaseRewardAd.this.listener;
                    if (listener == null) {
                        NullChecks.throwNpe();
                        throw null;
                    }
                    listener.onLoaded(errorInfo);
                }
            }

            @Override
            public void onSkip(final boolean b) {
                if (BaseRewardAd.this.listener != null) {
                    AdCacheManager.AdListener listener = BaseRewardAd.this.listener;
                    if (listener == null) {
                        NullChecks.throwNpe();
                        throw null;
                    }
                    listener.onResult(b);
                }
            }

            @Override
            public void onADShow() {
                AdLogger.log(StringResolver.resolve("") + slotId);
                if (BaseRewardAd.this.listener != null) {
                    AdCacheManager.AdListener listener = BaseRewardAd.this.listener;
                    if (listener == null) {
                        NullChecks.throwNpe();
                        throw null;
                    }
                    listener.onShow();
                }
            }

            @Override
            public void onADClick() {
                AdLogger.log(StringResolver.resolve("") + slotId);
                if (BaseRewardAd.this.listener != null) {
                    AdCacheManager.AdListener listener = BaseRewardAd.this.listener;
                    if (listener == null) {
                        NullChecks.throwNpe();
                        throw null;
                    }
                    listener.onClick();
                }
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onError(@Nullable final String s) {
                final String format = String.format(StringResolver.resolve(""),
                        Arrays.copyOf(new Object[]{adDspName, slotId, s}, 3));
                NullChecks.checkExpressionValueIsNotNull(format, StringResolver.resolve(""));
                EventTracker.track(format);
                BaseRewardAd.this.retry();
            }
        };
        // The timeout is the dsp's configured value when positive, otherwise 2000 ms. A missing
        // config or a timeout of 0 gives 2000, and a configured 5000 stays 5000. adDspName is
        // non-empty by this point, so n is always set.
        Long n = null;
        if (adDspName != null) {
            NullChecks.checkParameterIsNotNull(adDspName, StringResolver.resolve(""));
            final AdConfigBean cachedConfig = AdConfigManager.getCachedConfig();
            final AdConfigBean.DspInfo dspInfo = (cachedConfig != null) ? cachedConfig.findDspInfo(adDspName) : null;
            long timeout;
            if (dspInfo != null) {
                timeout = dspInfo.timeout;
            } else {
                timeout = 0L;
            }
            n = (timeout > 0) ? timeout : 2000L;
        }
        AdLogger.log(StringResolver.resolve("") + adDspName + StringResolver.resolve("") + n);
        if (adDspName == null) {
            NullChecks.throwNpe();
            throw null;
        }
        final String placementId = nativeAd.adUnit.adUnitId;
        if (n == null) {
            NullChecks.throwNpe();
            throw null;
        }
        final long timeoutMillis = n;
        final AdLoadTask loadTask = new AdLoadTask(slotId, pos, adDspName, placementId, timeoutMillis, loadListener);
        // The task becomes the adapter's listener before load starts, so callbacks raised during
        // loading reach it.
        nativeAd.listener = loadTask;
        nativeAd.load();
        // 超时消息：到时未加载完成则由任务处理
        final Message message = loadTask.handler.obtainMessage(AdLoadTask.MSG_TIMEOUT);
        NullChecks.checkExpressionValueIsNotNull(message, StringResolver.resolve(""));
        loadTask.handler.sendMessageDelayed(message, loadTask.timeoutMillis);
    }

    /**
     * Calls loadSlot directly, so a run of skipped units nests calls on the same stack. It is also
     * reached from the adapter's onError callback.
     */
    public final void retry() {
        ++this.retryCount;
        this.loadSlot();
    }

    /**
     * Does nothing without a listener. Otherwise it formats the slot id and code, tracks the
     * result, and passes that same text to listener.onError.
     */
    public final void reportError(final String s, final int i) {
        if (this.listener != null) {
            final String format = String.format(StringResolver.resolve(""),
                    Arrays.copyOf(new Object[]{s, Integer.valueOf(i)}, 2));
            NullChecks.checkExpressionValueIsNotNull(format, StringResolver.resolve(""));
            EventTracker.track(format);
            final AdCacheManager.AdListener listener = this.listener;
            if (listener == null) {
                NullChecks.throwNpe();
                throw null;
            }
            listener.onError(format);
        }
    }

    /**
     * slotConfig and listener are set by the caller. loadSlot throws if slotConfig is still null
     * when it runs.
     */
    public BaseRewardAd(@NotNull final Context context) {
        NullChecks.checkParameterIsNotNull(context, StringResolver.resolve(""));
        this.context = context;
        this.randomBound = 12333;
    }
}
