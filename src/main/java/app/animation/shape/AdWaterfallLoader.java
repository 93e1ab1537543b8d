/*
 * Runs an ad slot's waterfall. loadAd checks the cached config, the slot, its open flag and its
 * queue, then starts loadAdAt at index 0. loadAdAt builds a presenter for the unit's dspName and
 * moves to index + 1 whenever a unit has no presenter, fails a limit check, throws from show, or
 * later reports onError. Every branch in this file that returns false directly first calls the
 * listener's onError, writes a log line, tracks an event and records a failure for the slot. Apart
 * from the cached config, nothing is kept between calls, and the presenter callbacks resume the
 * walk through INSTANCE.
 */
package app.animation.shape;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

/**
 * 广告队列加载调度器
 */
public final class AdWaterfallLoader {
    /**
     * The anonymous presenter listener reaches this shared instance to continue the waterfall
     * after an asynchronous failure.
     */
    public static final AdWaterfallLoader INSTANCE = new AdWaterfallLoader();

    /**
     * 调度广告队列
     *
     * @return true 广告开始加载  false 未能开始加载
     */
    public boolean loadAd(final Context context, String slotId, final SplashAd.AdListener listener) {
        // The config comes from a cache and is not fetched here. A call made before any config is
        // cached fails at once through the branch below.
        AdConfigBean configBean = AdConfigManager.getCachedConfig();
        AdReporter.recordFailure(slotId);     //先标记一次失败
        if (configBean == null) {       //配置缺失
            if (listener != null) {
                listener.onError(slotId + StringDecoder.decode(""));
            }
            AdLogger.i(StringDecoder.decode(""));
            EventTracker.track(StringDecoder.decode(""));
            AdReporter.recordFailure(slotId, StringDecoder.decode(""));
            return false;
        }
        final AdConfigBean.SlotConfig slotConfig = configBean.findSlot(slotId);
        if (slotConfig == null) {       //广告位不存在
            if (listener != null) {
                listener.onError(slotId + StringDecoder.decode(""));
            }
            AdLogger.i(StringDecoder.decode(""));
            EventTracker.track(StringDecoder.decode("") + slotId);
            AdReporter.recordFailure(slotId, StringDecoder.decode(""));
            return false;
        } else if (!slotConfig.openStatus) {
            if (listener != null) {
                listener.onError(slotId + StringDecoder.decode(""));
            }
            AdLogger.i(StringDecoder.decode("") + slotId);
            EventTracker.track(StringDecoder.decode("") + slotId + StringDecoder.decode(""));
            AdReporter.recordFailure(slotId, StringDecoder.decode(""));
            return false;
        }

        // Only emptiness is checked; sequenceFlows is dereferenced without a null check.
        List<AdConfigBean.AdUnit> sequenceFlows = slotConfig.sequenceFlows;
        if (sequenceFlows.isEmpty()) {  //广告队列为空
            if (listener != null) {
                listener.onError(slotId + StringDecoder.decode(""));
            }
            AdLogger.i(StringDecoder.decode(""));
            EventTracker.track(StringDecoder.decode("") + slotId + StringDecoder.decode(""));
            AdReporter.recordFailure(slotId, StringDecoder.decode(""));
            return false;
        }

        // The walk starts at the head of the queue. Indices that later fall outside the queue are
        // handled by the fallback search in loadAdAt.
        return loadAdAt(context, slotConfig, 0, listener);
    }

    /**
     * 加载位于指定索引的广告
     *
     * @param slotConfig 广告位配置
     * @param index      加载指定索引占位的广告单元
     * @return true 广告开始加载  false DSP未配置或队列广告均不可用
     */
    public boolean loadAdAt(final Context context, final AdConfigBean.SlotConfig slotConfig, final int index, final SplashAd.AdListener listener) {
        final String slotId = slotConfig.slotId;
        final List<AdConfigBean.AdUnit> sequenceFlows = slotConfig.sequenceFlows;
        // The config is re-read on every step, so each recursion sees the current cached
        // impression data. A missing config leaves impressions null for the utility calls below.
        AdConfigBean configBean = AdConfigManager.getCachedConfig();
        String impressions = (configBean != null) ? configBean.findExtraValue(StringDecoder.decode("")) : null;

        // Running past either end of the queue does not stop at once. findMatchedIndex is asked
        // for a unit that can still be served. Example: with 3 units, reaching index 3 triggers
        // the search; -1 ends the walk with a failure, and any other result restarts at that
        // index.
        if (index < 0 || index >= sequenceFlows.size()) {   //自动查找匹配的有效的广告单元索引
            int matchedIndex = AdUtils.findMatchedIndex(impressions, sequenceFlows, slotId);
            if (matchedIndex != -1) {   //找到能够触发的有效的广告单元
                return loadAdAt(context, slotConfig, matchedIndex, listener);
            } else {
                if (listener != null) {
                    listener.onError(slotId + StringDecoder.decode(""));
                }
                AdLogger.i(StringDecoder.decode("") + slotId);
                EventTracker.track(StringDecoder.decode("") + slotId);
                AdReporter.recordFailure(slotId, StringDecoder.decode(""));
                return false;
            }
        }

        // Here 0 <= index < size, so get cannot go out of bounds.
        final AdConfigBean.AdUnit unit = sequenceFlows.get(index);    //当前索引的广告单元
        final String dspName = unit.dspName;
        // An empty dspName ends the whole waterfall with false rather than skipping to the next
        // unit.
        if (TextUtils.isEmpty(dspName)) {    //dsp未配置视为加载失败
            if (listener != null) {
                listener.onError(slotId + StringDecoder.decode(""));
            }
            AdLogger.i(StringDecoder.decode("") + slotId + StringDecoder.decode("") + index);
            EventTracker.track(StringDecoder.decode("") + slotId + StringDecoder.decode(""));
            AdReporter.recordFailure(slotId, StringDecoder.decode(""));
            return false;
        }

        AdLogger.i(StringDecoder.decode("") + slotId + StringDecoder.decode("") + dspName + StringDecoder.decode("") + index);

        AdPresenter AdPresenter = null;

        // Only these three names map to a presenter. Any other dspName leaves it null, and the
        // unit is skipped further down.
        if (AdConstants.Splash.typeName.equals(dspName)) {
            AdPresenter = new SplashAdLoader(context, unit, slotId);
        } else if (AdConstants.Splash2.typeName.equals(dspName)) {
            AdPresenter = new SplashAdLoader2(context, unit, slotId);
        } else if (AdConstants.Native.typeName.equals(dspName)) {
            AdPresenter = new NativeAdLoader(context, unit, slotId);
        }

        // Three cases fall through to the index + 1 call at the end: no presenter, a failed
        // daily-limit check, or isUnderLimit returning false. Only the last branch actually calls
        // show.
        if (AdPresenter == null) {   //没有匹配的广告类型
            AdLogger.i(StringDecoder.decode("") + slotId + StringDecoder.decode("") + index);
            EventTracker.track(StringDecoder.decode("") + slotId + StringDecoder.decode("") + dspName);
        } else if (!AdUtils.checkDailyLimit(slotId, index, unit.getLimit())) {    //单个广告开关跳过该条
            AdLogger.i(StringDecoder.decode("") + slotId + StringDecoder.decode("") + index);
        } else if (AdUtils.isUnderLimit(impressions, unit.getImpressions(), slotId, index)) {   //未超过频率限制时展示广告
            try {
                // The callbacks capture slotConfig, index and listener, so an error from this unit
                // resumes with the next unit even after this call has returned.
                AdPresenter.show(new AdPresenter.AdListener() {
                    @Override
                    public void onError(String msg) {        //广告加载/展示失败
                        AdLogger.i(StringDecoder.decode("") + msg + StringDecoder.decode("") + dspName);
                        EventTracker.track(StringDecoder.decode("") + msg + StringDecoder.decode("") + slotId + StringDecoder.decode("") + index);
                        // This continuation runs after the outer loadAdAt has already returned
                        // true, so its own result is discarded. Any further failure is reported
                        // only through the listener.
                        INSTANCE.loadAdAt(context, slotConfig, index + 1, listener); //加载下一条广告
                    }

                    @Override
                    public void onLoaded(AdResponse AdResponse) {   //广告数据已获取
                        if (listener != null) {
                            listener.onAdLoaded(AdResponse);
                        }
                    }

                    @Override
                    public void onSkipped() {
                        AdLogger.i(StringDecoder.decode("") + slotId + StringDecoder.decode("") + dspName);
                        if (listener != null) {
                            listener.onAdReady();
                        }
                    }

                    @Override
                    public void onClick() {
                        AdLogger.i(StringDecoder.decode("") + slotId + StringDecoder.decode("") + dspName);
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onDismissed() {
                        AdLogger.i(StringDecoder.decode("") + slotId + StringDecoder.decode("") + dspName);
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }
                }, index);
            } catch (Exception e) {
                e.printStackTrace();
                AdLogger.e("" + e.getMessage());
                EventTracker.track(StringDecoder.decode("") + e + StringDecoder.decode("") + slotId + StringDecoder.decode("") + index);
                e.getMessage();
                AdReporter.recordSkip(slotId, dspName, unit.adUnitId);
                loadAdAt(context, slotConfig, index + 1, listener); //加载下一条广告
            }
            // true means a presenter was asked to show, not that an ad appeared. Later failures
            // arrive through onError and advance the queue.
            return true;
        }
        // Each skipped unit adds one recursion level, so the stack depth grows with the number of
        // units skipped in a row.
        return loadAdAt(context, slotConfig, index + 1, listener);  //加载下一条广告
    }
}
