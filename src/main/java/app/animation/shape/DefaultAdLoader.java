package app.animation.shape;

import android.content.Context;

import java.util.List;

/**
 * Loads the interstitial chain from its first unit, one unit after another.
 */
public final class DefaultAdLoader implements AdLoader2 {
    @Override
    public void load(Context context, RequestEntry requestEntry, List<AdConfigBean.AdUnit> adUnits, boolean isAllLoaded, AdLoadError listener) {
        requestEntry.index = 0;
        requestEntry.count = 1;
        AdChainLoader.loadAdFromChain(context, requestEntry, adUnits, isAllLoaded, listener);
    }
}
