/*
 * Sets the entry to start at the first unit with a count of 2, then passes everything to
 * AdChainLoader.loadAdFromChain.
 */
package app.animation.shape;

import android.content.Context;

import java.util.List;

/**
 * The slot's load strategy 2: the chain from its first unit, with each position's fill results recorded
 * (AdSmartManager) against the slot's best lines.
 */
public final class SequentialAdLoader implements AdLoader2 {
    @Override
    public void load(Context context, RequestEntry requestEntry, List<AdConfigBean.AdUnit> adUnits, boolean isAllLoaded, AdLoadError listener) {
        // Resetting the index here means a reused entry always starts again from position 0.
        requestEntry.index = 0;
        requestEntry.count = 2;
        AdChainLoader.loadAdFromChain(context, requestEntry, adUnits, isAllLoaded, listener);
    }
}
