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

    public AdConfig.SlotConfig slotConfig;

    public RewardedAd.AdListener listener;

    public int retryCount;

    public final void loadSlot() {
        final int pos = this.retryCount;
        final AdConfig.SlotConfig slotConfig = this.slotConfig;
        if (slotConfig == null) {
            NullChecks.throwNpe();
            throw null;
        }
        final String slotId = slotConfig.slotId;
        if (slotConfig == null) {
            NullChecks.throwNpe();
            throw null;
        }
        final List<AdConfig.AdUnit> sequenceFlows = slotConfig.sequenceFlows;
        if (sequenceFlows == null || pos < 0 || pos >= sequenceFlows.size()) {
            if (slotId != null) {
                reportError(slotId, 5000);
            }
            return;
        }
        AdAdapterBase nativeAd = null;
        final AdConfig.AdUnit adUnit = sequenceFlows != null ? sequenceFlows.get(pos) : null;
        final String adDspName = adUnit != null ? adUnit.dspName : null;
        if (TextUtils.isEmpty(adDspName)) {
            EventTracker.track(StringResolver.resolve("") + slotId + ")");
            Random random = new Random();
            random.nextInt(random.nextInt(randomBound) > 10 ? 12 : 11122);
            retry();
            return;
        }
        if (adUnit != null) {
            final Context context = this.context;
            NullChecks.checkParameterIsNotNull(context, StringResolver.resolve(""));
            NullChecks.checkParameterIsNotNull(adUnit, StringResolver.resolve(""));
            final String s = adUnit.dspName;
            if (NullChecks.areEqual(AdType.CSJ.dspName, s)) {
                nativeAd = new CsjRewardVideoAd(context, adUnit, AdType.CSJ);
            } else if (NullChecks.areEqual(AdType.REWARD_VIDEO.dspName, s)) {
                nativeAd = new RewardVideoAdapter(context, adUnit);
            } else if (NullChecks.areEqual(AdType.FULL_SCREEN_VIDEO.dspName, s)) {
                nativeAd = new FullScreenVideoAdapter(context, adUnit, AdType.FULL_SCREEN_VIDEO);
            } else if (NullChecks.areEqual(AdType.REWARD_VIDEO_EXPRESS.dspName, s)) {
                nativeAd = new ExpressRewardVideoAdapter(context, adUnit);
            } else if (NullChecks.areEqual(AdType.CSJ_MEDIATION.dspName, s)) {
                nativeAd = new CsjMediationRewardAdapter(context, adUnit, AdType.CSJ);
            }
        }
        if (nativeAd == null) {
            EventTracker.track(StringResolver.resolve("") + adDspName + ")");
            retry();
            return;
        }
        final AdLoadListener loadListener = new AdLoadListener() {
            @Override
            public void onFailed(@Nullable final ErrorInfo errorInfo) {
                AdLog.d(StringResolver.resolve("") + slotId);
                if (BaseRewardAd.this.listener != null) {
                    RewardedAd.AdListener listener = BaseRewardAd.this.listener;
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
                    RewardedAd.AdListener listener = BaseRewardAd.this.listener;
                    if (listener == null) {
                        NullChecks.throwNpe();
                        throw null;
                    }
                    listener.onResult(b);
                }
            }

            @Override
            public void onADShow() {
                AdLog.d(StringResolver.resolve("") + slotId);
                if (BaseRewardAd.this.listener != null) {
                    RewardedAd.AdListener listener = BaseRewardAd.this.listener;
                    if (listener == null) {
                        NullChecks.throwNpe();
                        throw null;
                    }
                    listener.onShow();
                }
            }

            @Override
            public void onADClick() {
                AdLog.d(StringResolver.resolve("") + slotId);
                if (BaseRewardAd.this.listener != null) {
                    RewardedAd.AdListener listener = BaseRewardAd.this.listener;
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
        Long n = null;
        if (adDspName != null) {
            NullChecks.checkParameterIsNotNull(adDspName, StringResolver.resolve(""));
            final AdConfig cachedConfig = AdConfigManager.getCachedConfig();
            final AdConfig.DspInfo dspInfo = (cachedConfig != null) ? cachedConfig.findDspInfo(adDspName) : null;
            long timeout;
            if (dspInfo != null) {
                timeout = dspInfo.timeout;
            } else {
                timeout = 0L;
            }
            n = (timeout > 0) ? timeout : 2000L;
        }
        AdLog.d(StringResolver.resolve("") + adDspName + StringResolver.resolve("") + n);
        if (adDspName == null) {
            NullChecks.throwNpe();
            throw null;
        }
        final String placementId = nativeAd.mAdUnit.placementId;
        if (n == null) {
            NullChecks.throwNpe();
            throw null;
        }
        final long timeoutMillis = n;
        final AdLoadTask loadTask = new AdLoadTask(slotId, pos, adDspName, placementId, timeoutMillis, loadListener);
        nativeAd.loadTask = loadTask;
        nativeAd.load();
        // 超时消息：到时未加载完成则由任务处理
        final Message message = loadTask.handler.obtainMessage(256);
        NullChecks.checkExpressionValueIsNotNull(message, StringResolver.resolve(""));
        loadTask.handler.sendMessageDelayed(message, loadTask.timeoutMillis);
    }

    public final void retry() {
        ++this.retryCount;
        this.loadSlot();
    }

    public final void reportError(final String s, final int i) {
        if (this.listener != null) {
            final String format = String.format(StringResolver.resolve(""),
                    Arrays.copyOf(new Object[]{s, Integer.valueOf(i)}, 2));
            NullChecks.checkExpressionValueIsNotNull(format, StringResolver.resolve(""));
            EventTracker.track(format);
            final RewardedAd.AdListener listener = this.listener;
            if (listener == null) {
                NullChecks.throwNpe();
                throw null;
            }
            listener.onError(format);
        }
    }

    public BaseRewardAd(@NotNull final Context context) {
        NullChecks.checkParameterIsNotNull(context, StringResolver.resolve(""));
        this.context = context;
        this.randomBound = 12333;
    }
}
