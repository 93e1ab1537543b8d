/*
 * Picks a native ad for a request, either from the shared cache or by walking an ordered list of
 * configured ad units. loadFromCache looks up a cached node and hands it to useCachedNode, which
 * delivers it according to the request's mode. loadSlot tries the unit at one index. On limits,
 * cooldown, loader errors or exceptions it moves to the next index, either by calling itself or
 * through an optional LayerRenderer. Past the end of the list it jumps to an eligible index or
 * falls back to the bottom config. Per-request state lives in the AdRecord and its Session, which
 * these steps read and update.
 */
package app.animation.shape;

import android.content.Context;
import android.text.TextUtils;

import ddw.paz.log.LocalLogTag;

import dlx.wgbd.nnad.smart.AdSmartManager;

import java.util.List;

import mox.spx.adnqs.AdNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds no fields of its own besides INSTANCE, so request state travels only in the AdRecord, its
 * Session and the shared caches.
 */
@LocalLogTag("NativeAdController")
public final class NativeAdController {

    /**
     * Single shared instance; the error callback inside loadSlot re-enters loadSlot through it.
     */
    public static final NativeAdController INSTANCE = new NativeAdController();

    // ── CACHE HIT ────────────────────────────────────────────────────────────

    /**
     * Attempts to satisfy the ad request from cache.
     *
     * @return true if an ad was found and delivered (callback already invoked),
     *         false otherwise.
     */
    public final boolean loadFromCache(@Nullable String key,
                                       @NotNull NativeAd.AdCallback callback,
                                       @NotNull AdRecord request,
                                       int mode) {
        NullChecks.checkNotNull(callback, StringResolver.resolve(""));
        NullChecks.checkNotNull(request, StringResolver.resolve(""));

        // The mode argument only chooses the cache lookup. Which delivery branch runs later
        // depends on request.mode, not on this value.
        AdNode cachedNode = AdCache.getInstance().get(key, mode);

        NativeAdNode nativeNode = null;
        // A node counts as native only when bit 0x10000000 of its flags is set. Any other node is
        // treated as a miss and nativeNode stays null.
        if (cachedNode != null && (cachedNode.getFlags() & 0x10000000) == 268435456) {
            // A failed cast is swallowed, so a flagged node of another class also ends as a miss
            // rather than an exception.
            try {
                nativeNode = (NativeAdNode) cachedNode;
            } catch (Throwable ignored) {
                // not a NativeAdNode
            }
        }

        // With a null node useCachedNode returns false in every mode, so the caller must load the
        // ad some other way.
        return useCachedNode(key, callback, request, nativeNode);
    }

    /**
     * Delivers a pre-cached native ad node to the caller.
     *
     * @return true if the node was delivered; false if no node was given
     *         or the request mode is neither 1 nor 2.
     */
    public final boolean useCachedNode(@Nullable String key,
                                       @NotNull NativeAd.AdCallback callback,
                                       @NotNull AdRecord request,
                                       @Nullable AdNode cachedNode) {
        NullChecks.checkNotNull(callback, StringResolver.resolve(""));
        NullChecks.checkNotNull(request, StringResolver.resolve(""));

        // Mode 1 reuses the node for the new request. It is passed to AdCache.putNode under the
        // same key and rebound to this request before delivery.
        if (cachedNode != null && request.mode == 1) {
            AdCache.getInstance().putNode(key, cachedNode);

            NativeAdNode node = (NativeAdNode) cachedNode;
            // The previously bound record must be read before bindAdInfo replaces it.
            AdRecord oldInfo = node.getAdInfo();
            Session session = request.session;
            node.bindAdInfo(request);

            // Linking lets the loadSlot callbacks, which prefer a record's linked record for
            // clicks and shows, report against this newer request. When a previous record exists,
            // request.session must be non-null, otherwise a NullPointerException is thrown.
            if (oldInfo != null) {
                if (session != null) {
                    // The previously bound record now links to the new request
                    oldInfo.linked = request;
                } else {
                    NullChecks.throwNpe();
                    throw null;
                }
            } else {
                AdLogger.error(StringResolver.resolve(""));
            }

            // The caller's callback fires only after rebinding, so the node it receives is already
            // attached to its own request.
            callback.onAdLoaded(node);
            AdLogger.info(StringResolver.resolve(""));
            // Only mode 1 reports a cache hit, using the node's type name and ad unit id. Mode 2
            // delivers without rebinding, re-caching or hit reporting.
            AdReporter.logHit(key, cachedNode.getAdType().typeName, cachedNode.getAdUnitId());
            return true;

        } else if (cachedNode != null && request.mode == 2) {
            // Mode 2: deliver directly
            callback.onAdLoaded((NativeAdNode) cachedNode);
            AdLogger.info(StringResolver.resolve(""));
            return true;

        } else if (request.mode == 3) {
            // Mode 3: just log
            AdLogger.info(StringResolver.resolve(""));
            // Mode 3 never delivers, even when a node is present; it only logs and returns false.
            return false;
        }

        // Any other mode ends here, as do modes 1 and 2 when no node is given.
        return false;
    }

    // ── SLOT LOADING LOOP ────────────────────────────────────────────────────

    /**
     * Tries to load an ad from slots[slotIndex], falling back to the next
     * slot if the current one fails (error, limit reached, or cooling down).
     *
     * @param ctx           Context used when instantiating ad loaders.
     * @param adRecord      The current ad request record.
     * @param slots         List of ad config units to try in order.
     * @param slotIndex     Current slot index to attempt.
     * @param previousError Error from a previous slot attempt, if any.
     * @param composition   Optional renderer used to continue with the next slot after some failures.
     * @param filterEnabled Whether load results are reported to AdSmartManager.
     */
    public final void loadSlot(@Nullable Context ctx,
                               @NotNull AdRecord adRecord,
                               @Nullable List<AdConfigBean.AdUnit> slots,
                               final int slotIndex,
                               @Nullable AdLoadError previousError,
                               @Nullable LayerRenderer composition,
                               final boolean filterEnabled) {
        NullChecks.checkNotNull(adRecord, StringResolver.resolve(""));
        // These finals are captured by the anonymous LoadCallback below. session.name serves as
        // the trace id in the logs and reports, and session.extra as the DSP name stored in a
        // loaded node. A null session fails here with a NullPointerException.
        final NativeAd.AdCallback nativeNodeCallback = adRecord.callback;
        final Session session = adRecord.session;
        final String sessionTraceId = session.name;
        final String dspName = session.extra;
        final AdConfigBean.SlotConfig slotConfig = adRecord.slotConfig;

        // A cached config is required; without one the call fails with a NullPointerException
        // before any slot is tried.
        AdConfigBean cachedConfig = AdConfigManager.getCachedConfig();
        if (cachedConfig == null) {
            NullChecks.throwNpe();
            throw null;
        }
        String appId = cachedConfig.findExtraValue(StringResolver.resolve(""));
        // The session always holds the index of the slot currently being attempted; each recursive
        // step overwrites it.
        session.index = slotIndex;

        if (slotIndex >= 0 && slots == null) {
            NullChecks.throwNpe();
            throw null;
        }

        // ── Case A: index out of range — look for an eligible slot ──────────
        if (slotIndex < 0 || slotIndex >= slots.size()) {
            // When the index is negative or past the end, AdUtils.findMatchedIndex may name an
            // eligible slot to restart from, with previousError reset to null; -1 means there is
            // none. Example: with three slots, index 3 arrives after the last slot failed, and a
            // result of 1 retries slots[1].
            final int firstEligibleIndex =
                    AdUtils.findMatchedIndex(appId, slots, sessionTraceId);
            if (firstEligibleIndex != -1) {
                loadSlot(ctx, adRecord, slots, firstEligibleIndex, null, composition, filterEnabled);
                return;
            }

            // No eligible slot found — fall back to the bottom config
            final AdConfigBean bottomCached = AdConfigManager.getCachedConfig();
            // The config is read twice, once for the image URL and once for the enable flag. A
            // missing config or bottom config leaves an empty URL and false.
            String bannerImgUrl = "";
            if (bottomCached != null && bottomCached.bottomConfig != null) {
                bannerImgUrl = bottomCached.bottomConfig.nativeBottomImgUrl;
            }
            AdConfigBean bottomCached2 = AdConfigManager.getCachedConfig();
            boolean bannerEnabled = false;
            if (bottomCached2 != null && bottomCached2.bottomConfig != null) {
                bannerEnabled = bottomCached2.bottomConfig.nativeBottomEnable;
            }
            AdLogger.info(StringResolver.resolve("") + bannerImgUrl
                    + StringResolver.resolve("") + bannerEnabled);

            // The bottom ad runs only when it is enabled and a URL is set. It needs a non-null
            // context, and AdFetchCallback receives previousError along with the record, session,
            // trace id and DSP name.
            if (bannerEnabled && !TextUtils.isEmpty(bannerImgUrl)) {
                AdLogger.info(StringResolver.resolve("") + sessionTraceId);
                final Session bottomSession = adRecord.session;
                if (ctx == null) {
                    NullChecks.throwNpe();
                    throw null;
                }
                AdFetcher fetcher = new AdFetcher(ctx, adRecord);
                fetcher.fetch(bottomSession, adRecord.loadParams, new AdFetchCallback(
                        adRecord, bottomSession, previousError, sessionTraceId, dspName));
            } else {
                EventTracker.track(StringResolver.resolve("") + sessionTraceId);
                // Without a bottom ad the caller gets NO_AD, with the last slot's error as its
                // cause, and then AdReporter.reset() runs. This is the terminal failure of the
                // walk.
                nativeNodeCallback.onAdError(new AdLoadError(
                        session, AdConstants.NONE, AdErrorCode.NO_AD, StringResolver.resolve(""),
                        previousError));
                AdLogger.info(StringResolver.resolve("") + sessionTraceId
                        + StringResolver.resolve("") + slotIndex);
                String.valueOf(slotIndex);
                String noAdLabel = AdErrorCode.NO_AD.code;
                AdReporter.reset();
            }
            return;
        }

        // ── Case B: Normal dispatch — try slot at slotIndex ──────────────────
        final AdConfigBean.AdUnit adUnit = slots.get(slotIndex);
        // A null unit at a valid index ends the call with a NullPointerException instead of
        // skipping to the next slot.
        if (adUnit == null) {
            NullChecks.throwNpe();
            throw null;
        }
        final AdConfigBean.AdUnit slot = adUnit;

        String network = slot.dspName;
        // A unit without a DSP name fails the whole request with EMPTY_DSP. Unlike limit and
        // cooldown failures, no later slot is tried.
        if (TextUtils.isEmpty(network)) {
            AdReporter.logConfigError(sessionTraceId, StringResolver.resolve(""));
            nativeNodeCallback.onAdError(new AdLoadError(
                    session, AdConstants.NONE, AdErrorCode.EMPTY_DSP,
                    StringResolver.resolve(""), previousError));
            AdLogger.info(StringResolver.resolve("") + sessionTraceId
                    + StringResolver.resolve("") + slotIndex);
            EventTracker.track(StringResolver.resolve("") + sessionTraceId
                    + StringResolver.resolve(""));
            String.valueOf(slotIndex);
            StringResolver.resolve("");
            return;
        }

        // The network is stored on the record before dispatch, because the click and show reports
        // read dspName from the record.
        adRecord.dspName = network;

        final String finalNetwork;
        finalNetwork = network;
        BaseAdLoader loader = null;

        // Only four network names map to a loader. String.equals makes the match exact and
        // case-sensitive, and any other name leaves loader null.
        if (AdConstants.TENCENT.typeName.equals(network)) {
            loader = new TencentNativeAdLoader(ctx, slot);
        } else if (AdConstants.FEED.typeName.equals(network)) {
            loader = new FeedAdLoader(ctx, slot);
        } else if (AdConstants.BANNER.typeName.equals(network)) {
            loader = new BannerAd(ctx, slot);
        } else if (AdConstants.CONFIG_FEED.typeName.equals(network)) {
            loader = new ConfigFeedAdLoader(ctx, slot);
        }

        AdLogger.info(StringResolver.resolve("") + sessionTraceId
                + StringResolver.resolve("") + network
                + StringResolver.resolve("") + loader);

        // An unknown network also ends the request with EMPTY_DSP, quoting the network name in the
        // message, and no fallback slot is tried.
        if (loader == null) {
            AdReporter.logConfigError(sessionTraceId, StringResolver.resolve(""));
            nativeNodeCallback.onAdError(new AdLoadError(
                    session, AdConstants.NONE, AdErrorCode.EMPTY_DSP,
                    StringResolver.resolve("") + finalNetwork + "'", previousError));
            AdLogger.info(StringResolver.resolve("") + sessionTraceId
                    + StringResolver.resolve("") + slotIndex);
            EventTracker.track(StringResolver.resolve("") + sessionTraceId
                    + StringResolver.resolve("") + finalNetwork);
            String.valueOf(slotIndex);
            String dspMessage = StringResolver.resolve("") + finalNetwork;
            return;
        }

        // Read once here because the limit, cooldown and loaded paths all tag their errors or
        // nodes with this type.
        final AdType loaderAdType = loader.getAdType();

        // Daily count limit
        if (!AdUtils.checkDailyLimit(sessionTraceId, slotIndex, slot.getLimit())) {
            // Over the daily limit, the next slot is tried through a direct recursive call, never
            // through composition. The new error does not chain previousError.
            AdLoadError err = new AdLoadError(session, loaderAdType,
                    AdErrorCode.DAILY_LIMIT, StringResolver.resolve(""));
            AdLogger.info(StringResolver.resolve("") + sessionTraceId
                    + StringResolver.resolve("") + slotIndex);
            loadSlot(ctx, adRecord, slots, slotIndex + 1, err, composition, filterEnabled);
            return;
        }

        // Impression limit
        if (!AdUtils.isUnderLimit(appId, slot.getImpressions(),
                sessionTraceId, slotIndex)) {
            // Once the impression cap is reached, handling matches the daily limit: the next index
            // is tried through a direct recursive call, with an unchained error.
            AdLoadError err = new AdLoadError(session, loaderAdType,
                    AdErrorCode.IMPRESSION_LIMIT, StringResolver.resolve(""));
            AdLogger.info(StringResolver.resolve("") + sessionTraceId
                    + StringResolver.resolve("") + slotIndex);
            loadSlot(ctx, adRecord, slots, slotIndex + 1, err, composition, filterEnabled);
            return;
        }

        // Cooling-down check
        if (AdUtils.isInCooldown(slot)) {
            // Cooling down differs from the two limits: the failure is also reported to
            // AdReporter, and the walk continues through composition when one is given.
            AdLoadError err = new AdLoadError(session, loaderAdType,
                    AdErrorCode.COOLING_DOWN, StringResolver.resolve(""));
            AdLogger.info(StringResolver.resolve("") + sessionTraceId
                    + StringResolver.resolve("") + slotIndex);
            AdReporter.logError(sessionTraceId, String.valueOf(slotIndex),
                    StringResolver.resolve(""), slot.adUnitId, session);

            int nextIndex = slotIndex + 1;
            if (composition == null) {
                loadSlot(ctx, adRecord, slots, nextIndex, err, composition, filterEnabled);
            } else {
                composition.renderLayer(ctx, adRecord, slots, nextIndex, err, filterEnabled);
            }
            return;
        }

        AdLogger.info(StringResolver.resolve("") + sessionTraceId
                + StringResolver.resolve("") + network);
        // Dispatch is reported before loading starts, with the slot index passed as a string.
        AdReporter.logDispatch(sessionTraceId, String.valueOf(slotIndex),
                network, slot.adUnitId, session);

        // ── Inline LoadCallback implementation ───────────────────────────────
        final BaseAdLoader.LoadCallback adCallback = new BaseAdLoader.LoadCallback() {

            // Wraps the loader's holder in a NativeAdNode tagged with trace id, DSP name, loader
            // type and unit id. The holder is attached to the record, and the node then goes to
            // the callback currently stored on adRecord.
            @Override
            public void onAdLoaded(@NotNull ShapeHolder node) {
                NullChecks.checkNotNull(node, StringResolver.resolve(""));

                AdUtils.clearExpired(slot);
                AdLogger.info(StringResolver.resolve("") + sessionTraceId
                        + StringResolver.resolve("") + slotIndex);
                AdReporter.logLoaded(sessionTraceId, String.valueOf(slotIndex),
                        finalNetwork, slot.adUnitId, adRecord.session);

                NativeAdNode nativeNode = new NativeAdNode(
                        sessionTraceId, dspName, loaderAdType,
                        slot.adUnitId, node, adRecord.loadParams, null);
                node.setComposition(adRecord);
                adRecord.callback.onAdLoaded(nativeNode);

                // Unless filtered: in mode 2 store the node by slot index, then report
                if (!AdFilter.INSTANCE.accept(slot)) {
                    // This block runs only when AdFilter rejects the slot. Both branches report
                    // the same values; only mode 2 also caches the node.
                    String reportedTraceId;
                    String reportedNetwork;
                    AdRecord reportedRecord;
                    if (adRecord.mode == 2) {
                        AdCache cache = AdCache.getInstance();
                        int index = slotIndex;
                        if (cache == null) {
                            throw null;
                        }
                        // Only indexes 0 to 19 fit the 20-entry array kept per trace id, so a node
                        // from slotIndex 25 is not cached but is still reported. Example:
                        // slotIndex 4 stores into nodes[4], replacing any earlier node there.
                        if (index >= 0 && index <= 19) {
                            String cacheKey = nativeNode.getTraceId();
                            // The class lock covers creating and filling the map entry, so
                            // concurrent loads for one trace id share a single array.
                            synchronized (AdCache.class) {
                                AdNode[] nodes = cache.entries.get(cacheKey);
                                if (nodes == null) {
                                    nodes = new AdNode[20];
                                    cache.entries.put(cacheKey, nodes);
                                }
                                if (index < nodes.length) {
                                    AdReporter.logCached(cacheKey, nativeNode.getAdType().typeName,
                                            nativeNode.getAdUnitId());
                                    nodes[index] = nativeNode;
                                }
                            }
                        }
                        reportedTraceId = sessionTraceId;
                        StringResolver.resolve("");
                        String.valueOf(slotIndex);
                        reportedNetwork = finalNetwork;
                        String loggedUnitId = slot.adUnitId;
                        reportedRecord = adRecord;
                    } else {
                        reportedTraceId = sessionTraceId;
                        StringResolver.resolve("");
                        String.valueOf(slotIndex);
                        reportedNetwork = finalNetwork;
                        String loggedUnitId = slot.adUnitId;
                        reportedRecord = adRecord;
                    }
                    Session reportedSession = reportedRecord.session;
                    AdReporter.logEvent(StringResolver.resolve(""), reportedTraceId, reportedNetwork, "");
                }

                // slotConfig must be non-null once an ad loads, otherwise a NullPointerException
                // is thrown after delivery.
                if (slotConfig == null) {
                    NullChecks.throwNpe();
                    throw null;
                }
                // When native is enabled and filterEnabled is still true, a fresh AdSmartManager
                // built from the slot count and the config's best-line bounds records a success
                // (1) for this index. Error and exception fallbacks pass false, so only slots
                // reached without an earlier load error or exception are scored.
                if (slotConfig.isNativeEnabled() && filterEnabled) {
                    AdSmartManager manager = new AdSmartManager(
                            sessionTraceId, slots.size(),
                            slotConfig.adBestLineLow, slotConfig.adBestLineHigh);
                    manager.recordResult(slotIndex, 1, session);
                }
            }

            @Override
            public void onAdClicked() {
                AdLogger.info(StringResolver.resolve("") + sessionTraceId
                        + StringResolver.resolve("") + slotIndex);
                // Prefer the linked record when there is one
                AdRecord clickRecord = adRecord;
                // A record linked by useCachedNode takes over, so a click on a re-served node is
                // reported to, and forwarded to, the newer request's callback.
                AdRecord linked = clickRecord.linked;
                if (linked != null) {
                    clickRecord = linked;
                }
                AdReporter.logClick(sessionTraceId, String.valueOf(slotIndex),
                        clickRecord.dspName, slot.adUnitId,
                        clickRecord.session);
                String.valueOf(slotIndex);
                String clickedNetwork = clickRecord.dspName;
                String loggedUnitId = slot.adUnitId;
                AdReporter.logEvent(StringResolver.resolve(""), sessionTraceId,
                        clickedNetwork, "");
                clickRecord.callback.onAdClicked();
            }

            // Reports a show against the linked record when one is present, using that record's
            // network and session together with this slot's index and unit id.
            @Override
            public void onShow() {
                AdRecord showRecord = adRecord;
                AdRecord linked = showRecord.linked;
                if (linked != null) {
                    showRecord = linked;
                }
                String shownIndex;
                String shownNetwork;
                String loggedUnitId;
                if (showRecord.mode == 2) {
                    StringResolver.resolve("");
                    shownIndex = String.valueOf(slotIndex);
                    shownNetwork = showRecord.dspName;
                    loggedUnitId = slot.adUnitId;
                } else {
                    StringResolver.resolve("");
                    shownIndex = String.valueOf(slotIndex);
                    shownNetwork = showRecord.dspName;
                    loggedUnitId = slot.adUnitId;
                }
                AdReporter.logShow(sessionTraceId, shownIndex,
                        shownNetwork, loggedUnitId, showRecord.session);
            }

            @LocalLogTag("NativeAdController")
            @Override
            public void onAdError(@NotNull AdLoadError error) {
                NullChecks.checkNotNull(error, StringResolver.resolve(""));
                AdLogger.debug(error.toString());

                // Setting previousError as the cause lets failures accumulate across the slots
                // tried so far.
                error.setCause(previousError);

                // Only NO_AD counts against the slot in AdUtils.recordShow and scores a failure
                // (0) with AdSmartManager. Other errors are just logged and reported before moving
                // on.
                if (error.getErrorCode() == AdErrorCode.NO_AD) {
                    AdUtils.recordShow(slot);
                    if (slotConfig == null) {
                        NullChecks.throwNpe();
                        throw null;
                    }
                    if (slotConfig.isNativeEnabled() && filterEnabled) {
                        AdSmartManager manager = new AdSmartManager(
                                sessionTraceId, slots.size(),
                                slotConfig.adBestLineLow, slotConfig.adBestLineHigh);
                        manager.recordResult(slotIndex, 0, session);
                    }
                }

                AdLogger.info(StringResolver.resolve("") + sessionTraceId
                        + StringResolver.resolve("") + slotIndex + error.toString());
                EventTracker.track(StringResolver.resolve("") + error.getMessage()
                        + StringResolver.resolve("") + sessionTraceId
                        + StringResolver.resolve("") + slotIndex);
                AdReporter.logError(sessionTraceId, String.valueOf(slotIndex),
                        error.toString(),
                        slot.adUnitId,
                        adRecord.session);
                AdReporter.logErrorDetail(sessionTraceId, String.valueOf(slotIndex),
                        error.getMessage(), finalNetwork, slot.adUnitId,
                        adRecord.session);

                // The next slot is tried with filterEnabled false, so no later slot in this walk
                // is scored by AdSmartManager. When composition is given, it decides how to
                // continue.
                int nextIndex = slotIndex + 1;
                if (composition == null) {
                    NativeAdController.INSTANCE.loadSlot(ctx, adRecord, slots, nextIndex, error,
                            composition, false);
                } else {
                    composition.renderLayer(ctx, adRecord, slots, nextIndex, error, false);
                }
            }

            // Close events are only reported; nothing is forwarded to the caller's callback.
            @Override
            public void onAdClose() {
                AdReporter.logClose(sessionTraceId, String.valueOf(slotIndex),
                        finalNetwork, slot.adUnitId, session);
            }
        };

        // An exception thrown synchronously by loadAd is treated like a load error. It is logged
        // and reported, then turned into LOAD_EXCEPTION chained to previousError.
        try {
            loader.loadAd(session, adRecord.loadParams, adCallback);
        } catch (Exception e) {
            AdLogger.error(StringResolver.resolve("") + e);
            EventTracker.track(StringResolver.resolve("") + e
                    + StringResolver.resolve("") + sessionTraceId
                    + StringResolver.resolve("") + slotIndex);
            AdReporter.logError(sessionTraceId, String.valueOf(slotIndex),
                    StringResolver.resolve(""), slot.adUnitId, session);

            AdLoadError exError = new AdLoadError(session, loaderAdType,
                    AdErrorCode.LOAD_EXCEPTION, StringResolver.resolve(""), previousError);

            // As with callback errors, the next slot is tried with scoring turned off, through
            // composition when one is given.
            int nextIndex = slotIndex + 1;
            if (composition == null) {
                loadSlot(ctx, adRecord, slots, nextIndex, exError, composition, false);
            } else {
                composition.renderLayer(ctx, adRecord, slots, nextIndex, exError, false);
            }
        }
    }
}
