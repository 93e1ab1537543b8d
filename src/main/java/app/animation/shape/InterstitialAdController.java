/*
 * Handles the load, click, close, show and failure callbacks for one candidate ad unit at a given
 * position in a request chain. Each event is reported with the placement, position, type and unit
 * id. Load, click and close are also passed on to the delegate listener. On load it records a
 * result with the smart manager when enabled, wraps the payload in an AdEvent and, for priority-2
 * requests, stores that event in a shared cache by key and position. On failure it records no-fill
 * outcomes, moves the config's index past this position and asks the chain loader to try the
 * remaining candidates.
 */
package app.animation.shape;

import android.content.Context;

import ddw.paz.log.LocalLogTag;

import dlx.wgbd.nnad.smart.AdSmartManager;

import java.util.List;
import java.util.Random;

import mox.spx.adnqs.AdNode;

public final class InterstitialAdController implements AdAdapter.AdEventListener {

    /**
     * Full candidate list of the chain, handed back to the chain loader when this unit fails.
     */
    public final List candidates;
    public final String placementId;
    public final RequestEntry adConfig;
    public final AdContext tracker;
    /**
     * Index of this candidate in the chain; it is also the slot used in the cache array and the
     * base for the next index on failure.
     */
    public final int position;
    public final Context context;
    public final AdLoadError loadError;
    public final AdType requestParams;
    public final AdConfigBean.AdUnit adInfo;
    public final AdSmartManager smartManager;
    public final InterstitialAdLoader.AdLoadListener delegate;
    public final String requestId;
    public final String adType;
    public final boolean smartEnabled;

    @Override
    public void onAdLoaded(AdPayload nativeResult) {
        // Records 1 for this position on load, the counterpart of the 0 recorded on a no-fill.
        if (this.smartManager != null && this.smartEnabled) {
            this.smartManager.recordResult(this.position, 1, this.tracker);
        }
        AdUtils.clearExpired(this.adInfo);
        AdLogger.logInfo(StringResolver.resolve("") + this.placementId + StringResolver.resolve("") + this.position);
        
        // Links the payload to this request's entry before it is wrapped into the event.
        if ((nativeResult.requestEntry = this.adConfig) == null) {
            Random random = new Random();
            int nextInt = random.nextInt(12333);
            random.nextInt(((nextInt > 10) ? 11 : 1312));
        }
        AdEvent adEvent = new AdEvent(this.placementId, this.requestId, this.requestParams, this.adInfo.adUnitId, nativeResult);
        // The delegate is told before any caching, so it sees the event even when the position is
        // outside the cached range.
        this.delegate.onAdLoaded(adEvent);
        
        if (this.adConfig.priority == 2) {
            AdCache store = AdCache.getInstance();
            int slot = this.position;
            // Only positions 0..19 are cached, in a 20-slot array per key
            if (slot >= 0 && slot <= 19) {
                String cacheKey = adEvent.getCacheKey();
                // Locking on the class makes the get-or-create of a key's array atomic, so two
                // concurrent loads for one key cannot each install their own array and lose a
                // stored event.
                synchronized (AdCache.class) {
                    AdNode[] nodes = store.entries.get(cacheKey);
                    if (nodes == null) {
                        nodes = new AdNode[20];
                        store.entries.put(cacheKey, nodes);
                    }
                    // Guards against an array already stored for this key that has fewer than 20
                    // slots.
                    if (slot < nodes.length) {
                        AdReporter.logCached(cacheKey, adEvent.getAdType().typeName, adEvent.getRequestId());
                        // Overwrites any earlier event at this slot; for example, position 3 under
                        // key K sets nodes[3], while position 20 is never stored.
                        nodes[slot] = adEvent;
                    }
                }
            }
            StringResolver.resolve("");
            AdReporter.sendLog(this.placementId, String.valueOf(this.position), this.adType, this.adInfo.adUnitId, this.tracker);
        } else {
            StringResolver.resolve("");
            AdReporter.sendLog(this.placementId, String.valueOf(this.position), this.adType, this.adInfo.adUnitId, this.tracker);
        }
    }

    @Override
    public void onAdClicked() {
        AdLogger.logInfo(StringResolver.resolve("") + this.placementId + StringResolver.resolve("") + this.position);
        AdReporter.logClick(this.placementId, String.valueOf(this.position), this.adType, this.adInfo.adUnitId, this.tracker);
        this.delegate.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        AdLogger.logInfo(StringResolver.resolve("") + this.placementId + StringResolver.resolve("") + this.position);
        AdReporter.logClosed(this.placementId, String.valueOf(this.position), this.adType, this.adInfo.adUnitId, this.tracker);
        this.delegate.onAdClosed();
    }

    /**
     * Show is only reported and is not passed on to the delegate.
     */
    @Override
    public void onShow() {
        if (this.adConfig.priority == 2) {
            StringResolver.resolve("");
            AdReporter.logShow(this.placementId, String.valueOf(this.position), this.adType, this.adInfo.adUnitId, this.tracker);
        } else {
            StringResolver.resolve("");
            AdReporter.logShow(this.placementId, String.valueOf(this.position), this.adType, this.adInfo.adUnitId, this.tracker);
        }
    }

    @Override
    @LocalLogTag("InterstitialAdController")
    public void onAdFailedToLoad(AdLoadError adError) {
        AdLogger.logError(adError.toString());
        // Chains the error given at construction as the cause of this failure.
        adError.setCause(this.loadError);
        
        // Only a no-fill updates the smart manager and calls AdUtils.recordShow; other errors skip
        // both.
        if (adError.getErrorCode() == AdErrorCode.NO_FILL) {
            if (this.smartManager != null && this.smartEnabled) {
                this.smartManager.recordResult(this.position, 0, this.tracker);
            }
            AdUtils.recordShow(this.adInfo);
        }
        AdLogger.logInfo(StringResolver.resolve("") + this.placementId + StringResolver.resolve("") + this.position);
        EventTracker.track(StringResolver.resolve("") + adError.getErrorMessage() + StringResolver.resolve("") + this.placementId + StringResolver.resolve("") + this.position);
        AdReporter.logError(this.placementId, String.valueOf(this.position), adError.toString(), this.adInfo.adUnitId, this.tracker);
        AdReporter.logLoadFailed(this.placementId, String.valueOf(this.position), adError.getErrorMessage(), this.adType, this.adInfo.adUnitId, this.tracker);
        
        // Points the chain at the next candidate, so a failure at position 2 sets index 3 before
        // the chain loader resumes with the same candidates and this error.
        this.adConfig.index = this.position + 1;
        AdChainLoader.loadAdFromChain(this.context, this.adConfig, this.candidates, false, adError);
    }

    /**
     * Stores the references without checks; the callbacks dereference adConfig, adInfo and
     * delegate, so these must be non-null.
     */
    public InterstitialAdController(RequestEntry adConfig, String placementId, int position, String adType, AdConfigBean.AdUnit adInfo, AdContext tracker, AdLoadError loadError, AdSmartManager smartManager, boolean smartEnabled, Context context, List candidates, String requestId, AdType requestParams, InterstitialAdLoader.AdLoadListener delegate) {
        this.adConfig = adConfig;
        this.placementId = placementId;
        this.position = position;
        this.adType = adType;
        this.adInfo = adInfo;
        this.tracker = tracker;
        this.loadError = loadError;
        this.smartManager = smartManager;
        this.smartEnabled = smartEnabled;
        this.context = context;
        this.candidates = candidates;
        this.requestId = requestId;
        this.requestParams = requestParams;
        this.delegate = delegate;
    }
}
