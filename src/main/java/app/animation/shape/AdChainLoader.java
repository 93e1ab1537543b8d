/*
 * Walks an ordered list of ad units for one placement, one index at a time. It either starts a
 * load with the first unit that passes its checks or reports failure to the caller's listener. The
 * current position lives in the shared RequestEntry as info.index and is copied into the
 * AdContext. Each skip writes index + 1 and calls the method again. Past the end of the list it
 * tries a restart at the index from AdUtils.findMatchedIndex, then a bottom fallback through
 * DirectAdLoader, and finally fails with NO_CHAIN_AD. tryCachedAd lets a caller serve a cached
 * AdEvent before the chain runs, and the two hash helpers digest a string's UTF-8 bytes.
 */
package app.animation.shape;

import android.content.Context;
import android.text.TextUtils;

import dlx.wgbd.nnad.smart.AdSmartManager;

import java.security.MessageDigest;
import java.util.List;

import mox.spx.adnqs.AdNode;

/**
 * 广告加载链管理器
 *
 */
public class AdChainLoader {

    /**
     * 按优先级顺序尝试加载广告
     * 1. 跳过未配置DSP的单元
     * 2. 检查日频控
     * 3. 检查总频控
     * 4. 检查冷却时间
     * 5. 执行加载
     * 受限或加载异常时递归加载下一个
     *
     * @param info 加载上下文
     */
    public static void loadAdFromChain(Context context, RequestEntry info, List<AdConfigBean.AdUnit> adStack, boolean isPreload, AdLoadError upstreamError) {
        InterstitialAdLoader.AdLoadListener callback;
        AdContext request;
        String adPosId;
        String adPlacementId;
        String userId;
        int frequencyLimit;
        callback = info.callback;
        request = info.request;
        adPosId = request.name;
        adPlacementId = request.extra;

        // Despite its name, frequencyLimit is the position in adStack to try now, read from
        // info.index; it is used only as an index throughout this method.
        frequencyLimit = info.index;
        // info.count is only compared with 2 below, to decide whether an AdSmartManager is built.
        int totalImpressions = info.count;

        // info.listener holds the slot config, whose adBestLineLow and adBestLineHigh feed
        // AdSmartManager.
        AdConfigBean.SlotConfig slotConfig = info.listener;

        // 提取用户ID用于频控
        userId = AdConfigManager.getCachedConfig().findExtraValue(StringResolver.resolve(""));


        // Copying the index into request keeps the AdContext handed to adapters and reporters in
        // step with the unit being tried.
        request.index = frequencyLimit;

        // 检查重试索引是否超出数组
        if (frequencyLimit >= adStack.size() || frequencyLimit < 0) {
            // 尝试找到第一个匹配总频控的单元
            int matchedIndex = AdUtils.findMatchedIndex(userId, adStack, adPosId);
            // This branch runs when the index is past the end or negative. Here -1 means no unit
            // matched, so the restart is skipped and the method falls through to the bottom
            // fallback.
            if (matchedIndex != -1) {
                // 找到了，重置索引重新开始链式调用
                info.index = matchedIndex;
                // The restart passes null as the upstream error, so errors collected before the
                // wrap are not carried into later failures.
                loadAdFromChain(context, info, adStack, isPreload, null);
                return;
            }
            // A missing config or bottomConfig leaves the defaults of an empty URL and false,
            // which skip the bottom fallback.
            AdConfigBean config = AdConfigManager.getCachedConfig();
            String interBottomImgUrl = "";
            if (config != null && config.bottomConfig != null) {
                interBottomImgUrl = config.bottomConfig.interBottomImgUrl;
            }
            boolean interBottomEnable = false;
            AdConfigBean adConfig = AdConfigManager.getCachedConfig();
            if (adConfig != null && adConfig.bottomConfig != null) {
                interBottomEnable = adConfig.bottomConfig.interBottomEnable;
            }
            Logger.debug(StringResolver.resolve("") + interBottomImgUrl + StringResolver.resolve("") + interBottomEnable);
            // The bottom fallback needs both the enable flag and a non-empty image URL.
            if (interBottomEnable && !TextUtils.isEmpty(interBottomImgUrl)) {
                Logger.debug(StringResolver.resolve("") + adPosId);
                // DirectAdLoader reports failure at once, so the forwarder receives that failure.
                // matchedIndex is -1 on this path, so matchedIndex + 1 passes 0.
                new DirectAdLoader(context).loadAd(request, new AdEventForwarder(adPosId, matchedIndex + 1, request, upstreamError, callback, adPlacementId));
                return;
            }
            // With no restart and no fallback, the listener gets NO_CHAIN_AD wrapping
            // upstreamError, the last error passed down the chain.
            callback.onAdFailedToLoad(new AdLoadError(request, AdType.UNKNOWN, AdErrorCode.NO_CHAIN_AD, StringResolver.resolve(""), upstreamError));
            Logger.debug(StringResolver.resolve("") + adPosId + StringResolver.resolve("") + frequencyLimit);
            AdReporter.reset();
            AdReporter.logTwo(adPosId, StringResolver.resolve(""));
            EventTracker.track(StringResolver.resolve("") + adPosId);
            return;
        }

        // 获取当前层级单元
        AdConfigBean.AdUnit currentUnit = adStack.get(frequencyLimit);
        // dspName alone selects the adapter below.
        String dspName = currentUnit.dspName;

        // 1. 跳过未配置 DSP 的单元
        if (TextUtils.isEmpty(dspName)) {
            // 上报跳过原因
            AdReporter.logTwo(adPosId, StringResolver.resolve(""));
            // An empty DSP name ends the whole request with INVALID_SLOT; unlike the cap checks,
            // the next unit is not tried.
            AdLoadError upstreamError0 = new AdLoadError(request, AdType.UNKNOWN, AdErrorCode.INVALID_SLOT, StringResolver.resolve(""), upstreamError);
            callback.onAdFailedToLoad(upstreamError0);
            Logger.debug(StringResolver.resolve("") + adPosId + StringResolver.resolve("") + frequencyLimit);
            EventTracker.track(StringResolver.resolve("") + adPosId + StringResolver.resolve(""));
            return;
        }

        // 准备加载
        Logger.debug(StringResolver.resolve("") + adPosId + StringResolver.resolve("") + dspName);
        AdAdapter adapter = null;
        // Exact matches against three AdType type names pick the Tencent, full-screen video or
        // interstitial adapter; any other name leaves adapter null.
        boolean matched = AdType.TENCENT.typeName.equals(dspName);
        if (matched) {
            adapter = new TencentInterstitialAdEngine(context, currentUnit);
        } else {
            boolean matched1 = AdType.FULL_SCREEN_VIDEO.typeName.equals(dspName);
            if (matched1) {
                adapter = new FullScreenVideoAdapter2(context, currentUnit);
            } else {
                boolean matched2 = AdType.INTERSTITIAL.typeName.equals(dspName);
                if (matched2) {
                    adapter = new InterstitialAdLoader2(context, currentUnit);
                }
            }
        }

        // An unrecognised DSP name also ends the request with INVALID_SLOT, and the error message
        // includes the name.
        if (adapter == null) {
            AdReporter.logTwo(adPosId, StringResolver.resolve(""));
            AdLoadError upstreamError1 = new AdLoadError(request, AdType.UNKNOWN, AdErrorCode.INVALID_SLOT, StringResolver.resolve("") + dspName + StringResolver.resolve(""), upstreamError);
            callback.onAdFailedToLoad(upstreamError1);
            Logger.debug(StringResolver.resolve("") + adPosId + StringResolver.resolve("") + frequencyLimit);
            EventTracker.track(StringResolver.resolve("") + adPosId + StringResolver.resolve("") + dspName);
            return;
        }

        // Taking the type from the adapter lets the cap and exception errors below carry the real
        // ad type instead of UNKNOWN.
        AdType type = adapter.getAdType();

        // 2. 检查日频控
        if (!AdUtils.checkDailyLimit(adPosId, frequencyLimit, currentUnit.getLimit())) {
            // 日频控限制
            AdLoadError upstreamError2 = new AdLoadError(request, type, AdErrorCode.DAILY_LIMIT, StringResolver.resolve(""));
            // upstreamError is not passed to this constructor; the new error is what the next call
            // receives as its upstream.
            Logger.debug(StringResolver.resolve("") + adPosId + StringResolver.resolve("") + frequencyLimit);
            // 递归加载下一个
            info.index = frequencyLimit + 1;
            // For example, with three units and the daily cap hit at index 2, info.index becomes 3
            // and the next call takes the out-of-range branch.
            loadAdFromChain(context, info, adStack, isPreload, upstreamError2);
            return;
        }

        // 3. 检查总频控
        if (!AdUtils.isUnderLimit(userId, currentUnit.getImpressions(), adPosId, frequencyLimit)) {
            // 总频控限制
            AdLoadError upstreamError3 = new AdLoadError(request, type, AdErrorCode.FREQUENCY_LIMITED, StringResolver.resolve(""));
            // The total cap is checked per user id against the unit's impressions, keyed by
            // placement and index.
            Logger.debug(StringResolver.resolve("") + adPosId + StringResolver.resolve("") + frequencyLimit);
            // 递归加载下一个
            info.index = frequencyLimit + 1;
            loadAdFromChain(context, info, adStack, isPreload, upstreamError3);
            return;
        }
        // 4.冷却时间判断
        if (AdUtils.isInCooldown(currentUnit)) {
            // 冷却中
            AdLoadError upstreamError4 = new AdLoadError(request, type, AdErrorCode.COOLING_DOWN, StringResolver.resolve(""));
            // Cooldown is the only cap skip that is also reported through logFive with the unit id
            // before moving on.
            Logger.debug(StringResolver.resolve("") + adPosId + StringResolver.resolve("") + frequencyLimit);
            // 递归加载下一个
            AdReporter.logFive(adPosId, String.valueOf(frequencyLimit), StringResolver.resolve(""), currentUnit.adUnitId, request);
            info.index = frequencyLimit + 1;
            loadAdFromChain(context, info, adStack, isPreload, upstreamError4);
            return;
        }


        // 5. 执行加载
        AdReporter.logFiveAlt(adPosId, String.valueOf(frequencyLimit), dspName, currentUnit.adUnitId, request);
        // Both reports go out before the adapter starts, so they record an attempt, not a result.
        AdReporter.sendLog(StringResolver.resolve(""), adPosId, dspName, "");

        AdSmartManager adSmartManager = null;
        // Only when info.count is exactly 2 is a manager built; otherwise the controller receives
        // null.
        if (totalImpressions == 2) {
            adSmartManager = new AdSmartManager(adPosId, adStack.size(), slotConfig.adBestLineLow, slotConfig.adBestLineHigh);
        }
        // This copy of the index is what the catch block uses for reporting and for advancing.
        int finalFrequencyLimit = frequencyLimit;
        try {
            // The controller is handed the chain state: info, adStack, the index, the prior error
            // and the listener. The adapter's outcome is therefore handled there, and this method
            // returns once the load has started.
            adapter.loadAd(request, new InterstitialAdController(info, adPosId, frequencyLimit, dspName, currentUnit, request, upstreamError, adSmartManager, isPreload, context, adStack, adPlacementId, type, callback));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("" + e.getMessage());
            EventTracker.track(StringResolver.resolve("") + e.toString() + StringResolver.resolve("") + adPosId + StringResolver.resolve("") + finalFrequencyLimit);
            AdReporter.logFive(adPosId, String.valueOf(finalFrequencyLimit), StringResolver.resolve(""), currentUnit.adUnitId, request);
            AdLoadError upstreamError5 = new AdLoadError(request, type, AdErrorCode.LOAD_EXCEPTION, StringResolver.resolve(""), upstreamError);
            // Only an exception thrown synchronously by loadAd lands here. It moves to the next
            // unit with LOAD_EXCEPTION wrapping upstreamError.
            info.index = finalFrequencyLimit + 1;
            // The retry passes isPreload as false, whatever the original call used.
            loadAdFromChain(context, info, adStack, false, upstreamError5);
        }
    }

    /**
     * 缓存命中兜底
     */
    public static boolean tryCachedAd(String adPosId, InterstitialAdLoader.AdLoadListener callback, RequestEntry info, int index) {
        // 首先检查缓存
        AdNode response = AdCache.getInstance().get(adPosId, index);
        // The cache is keyed by placement name and index.
        AdEvent adResponse = null;
        if (response != null) {
            // Only a node whose O8〇oO8〇88() value has bit 0x20000000 set is cast to AdEvent. A
            // failed cast is swallowed and leaves adResponse null.
            long dspTag = response.O8〇oO8〇88() & 0x20000000;
            if (dspTag == 0x20000000) {
                try { adResponse = (AdEvent) response; } catch (Throwable t) {}
            }
        }
        // For priority 1, the node is put back through putNode, then delivered and reported.
        if (adResponse != null && info.priority == 1) {
            AdCache.getInstance().putNode(adPosId, adResponse);
            callback.onAdLoaded(adResponse);
            Logger.debug(StringResolver.resolve(""));
            AdReporter.logThree(adPosId, adResponse.getAdType().typeName, adResponse.getRequestId());
            return true;
        }
        // For priority 2, the ad is delivered only, and only if a callback exists. Any other
        // priority, or no usable entry, returns false so the chain runs.
        if (adResponse != null && info.priority == 2) {
            if (callback != null) callback.onAdLoaded(adResponse);
            Logger.debug(StringResolver.resolve(""));
            return true;
        }
        return false;
    }

    /**
     * Returns the digest of the UTF-8 bytes using the algorithm named in getInstance. It returns
     * null if encoding, lookup or digesting throws, including a null value at getBytes.
     */
    public static byte[] hashBytes(String value) {
        try {
            byte[] data = value.getBytes("UTF-8");
            try {
                MessageDigest md = MessageDigest.getInstance("");
                md.update(data);
                return md.digest();
            } catch (Exception e) { return null; }
        } catch (Exception e) { return null; }
    }

    public static String hashHex(String value) {
        char[] hex = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
        try {
            byte[] data = value.getBytes("UTF-8");
            byte[] digest;
            try {
                MessageDigest md = MessageDigest.getInstance("");
                md.update(data);
                digest = md.digest();
            } catch (Exception e) { digest = null; }
            // A null digest makes digest.length throw, and the outer catch turns that into a null
            // result.
            int len = digest.length;
            char[] out = new char[len * 2];
            int k = 0;
            // Each byte becomes two lowercase hex characters, high nibble first; 0x3A gives "3a".
            for (int i = 0; i < len; i++) {
                byte b = digest[i];
                // >>> promotes the byte to a sign-extended int, so the mask is needed. For
                // example, byte 0xF0 becomes 0xFFFFFFF0, >>> 4 gives 0x0FFFFFFF, and & 0x0F gives
                // 15, or 'f'.
                out[k++] = hex[(b >>> 4) & 0x0F];
                out[k++] = hex[b & 0x0F];
            }
            return new String(out);
        } catch (Exception e) { return null; }
    }
}
