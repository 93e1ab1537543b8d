/*
 * Answers from a cached ad when AdChainLoader has one for the request's name. Otherwise it resets
 * the entry to index 0 and count 1 and starts loading the chain.
 */
package app.animation.shape;

import android.content.Context;

import java.util.List;

/**
 * The request's load strategy 2: a cached interstitial of the slot answers at once; otherwise the chain loads
 * from its first unit and caches what it gets.
 */
public final class ParallelAdLoader implements AdLoader2 {
    @Override
    public void load(Context context, RequestEntry requestEntry, List<AdConfigBean.AdUnit> adUnits, boolean isAllLoaded, AdLoadError listener) {
        if (AdChainLoader.tryCachedAd(requestEntry.request.name, requestEntry.callback, requestEntry, -1)) {
            return;
        }
        // This reset makes the chain start at its first unit.
        requestEntry.index = 0;
        requestEntry.count = 1;
        AdChainLoader.loadAdFromChain(context, requestEntry, adUnits, isAllLoaded, listener);
    }
}
