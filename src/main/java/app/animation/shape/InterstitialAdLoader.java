/*
 * Loads an interstitial ad for one slot. load builds a Session and a RequestEntry, then checks in
 * turn for cached config, the switch, the slot entry, the slot's open status and a non-empty list
 * of sequence flows. Each failed check is reported to AdReporter, the listener, AdLogger and
 * EventTracker before returning. The one exception is a closed switch, which returns silently.
 * When every check passes, the slot is flagged in AdCounter and a loader chosen by strategy
 * receives the flow and the platform list.
 */
package app.animation.shape;

import android.content.Context;

import androidx.annotation.Nullable;

import ddw.paz.log.LocalLogTag;

import java.util.List;

import mox.spx.adnqs.AdLoaderOptions;

/**
 * 插屏广告加载器
 */
@LocalLogTag("InterstitialAdLoader")
public class InterstitialAdLoader {

    public Context appContext;
    public String slot;
    public AdLoadListener listener;

    /**
     * Wraps a plain strategy number in options. A value of 2 forces the parallel loader further
     * down.
     */
    public void load(int loadStrategy) {
        AdLoaderOptions.Builder builder = new AdLoaderOptions.Builder();
        builder.loadStrategy = loadStrategy;
        AdLoaderOptions options = builder.build();
        load(options);
    }

    public void load(@Nullable AdLoaderOptions builder) {
        AdLogger.log(StringDecoder.decode(""));
        Context context = this.appContext;
        String slotId = this.slot;

        // A missing listener is swapped for a no-op, so the failure callbacks below need no null
        // checks.
        AdLoadListener adListener = listener;
        if (adListener == null) {
            adListener = new NoOpAdListener();
        }

        // Null options fall back to the builder's defaults, and both the session and the loader
        // choice read their strategy.
        if (builder == null) {
            builder = new AdLoaderOptions.Builder().build();
        }

        Session session = new Session(
                slotId,
                builder.getLoadStrategy()
        );
        // The flow carries the session and the listener into the chosen loader.
        RequestEntry flow = new RequestEntry(session, adListener);
        AdReporter.logRequest(slotId);

        // 检查缓存的配置信息
        AdConfigBean cache = AdConfigManager.getCachedConfig();
        if (cache == null) {
            AdReporter.recordFailure(slotId, StringDecoder.decode(""));
            adListener.onAdFailedToLoad(new AdLoadError(session, AdType.INTERSTITIAL, AdErrorCode.LOAD_ERROR,
                    StringDecoder.decode("")));
            AdLogger.log(StringDecoder.decode(""));
            EventTracker.track(StringDecoder.decode(""));
            return;
        }

        // 开关未打开时不加载，也不回调
        if (!AdUtils.isSwitchOn(flow.priority)) {
            return;
        }

        // 获取当前的广告位信息
        AdConfigBean.SlotConfig slotConfig = cache.findSlot(slotId);

        // 广告位为空，不能加载
        if (slotConfig == null) {
            AdReporter.recordFailure(slotId, StringDecoder.decode(""));
            adListener.onAdFailedToLoad(new AdLoadError(session, AdType.INTERSTITIAL, AdErrorCode.LOAD_ERROR,
                    StringDecoder.decode("")));
            AdLogger.log(StringDecoder.decode(""));
            EventTracker.track(StringDecoder.decode("") + slotId);
            return;
        }

        // The slot config is stored on the flow before the open check, so it is set even when a
        // closed slot is rejected.
        flow.listener = slotConfig;

        if (!slotConfig.openStatus) {
            AdReporter.recordFailure(slotId, StringDecoder.decode(""));
            adListener.onAdFailedToLoad(new AdLoadError(session, AdType.INTERSTITIAL, AdErrorCode.LOAD_ERROR,
                    StringDecoder.decode("")));
            AdLogger.log(StringDecoder.decode("") + slotId);
            EventTracker.track(StringDecoder.decode("") + slotId + StringDecoder.decode(""));
            return;
        }

        session.extra = slotConfig.slotName;
        session.logValue(0, slotConfig.loadStrategy);

        // A raw list of the slot's sequence flows; an empty list leaves no platform to try.
        List platforms = slotConfig.sequenceFlows;
        if (platforms.isEmpty()) {
            AdReporter.recordFailure(slotId, StringDecoder.decode(""));
            adListener.onAdFailedToLoad(new AdLoadError(session, AdType.INTERSTITIAL, AdErrorCode.LOAD_ERROR,
                    StringDecoder.decode("")));
            AdLogger.log(StringDecoder.decode(""));
            EventTracker.track(StringDecoder.decode("") + slotId + StringDecoder.decode(""));
            return;
        }

        AdLogger.log(StringDecoder.decode(""));
        // The key is built from AdUtils.flagPrefix and the slot id. It is set only once loading
        // really goes ahead.
        String flag = AdUtils.flagPrefix + StringDecoder.decode("") + slotId;
        AdCounter.putBoolean(flag, true);

        Checks.checkNotNull(slotConfig, StringDecoder.decode(""));
        AdLoader2 adLoader;
        int strategy = builder.getLoadStrategy();
        // The caller's strategy 2 overrides the slot. Otherwise the slot's own strategy decides: 2
        // means sequential, anything else means default. For example, caller 0 with slot 2 gives
        // SequentialAdLoader, while caller 2 with slot 0 gives ParallelAdLoader.
        if (strategy == 2) {
            adLoader = new ParallelAdLoader();
        } else {
            adLoader = slotConfig.loadStrategy == 2 ? new SequentialAdLoader() : new DefaultAdLoader();
        }
        adLoader.load(context, flow, platforms, true, null);
    }

    /**
     * Only the application context is kept, so the loader holds no reference to the Context passed
     * in.
     */
    public InterstitialAdLoader(Context context, String slot) {
        appContext = context.getApplicationContext();
        this.slot = slot;
        AdLogger.log(StringDecoder.decode(""));
    }

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    /**
     * 广告加载监听器
     */
    public interface AdLoadListener {
        void onAdLoaded(AdEvent adEvent);

        /**
         * Called from load for every config failure except the closed switch.
         */
        void onAdFailedToLoad(AdLoadError adLoadError);

        void onAdClicked();

        void onAdClosed();
    }
}
