/*
 * Implements AdLoader2 by first offering a cached ad for the request's placement at req.index. The
 * unit chain runs from that index only when tryCachedAd returns false.
 */
package app.animation.shape;

import android.content.Context;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdDispatchTask implements AdLoader2 {

    @Override
    public void load(@Nullable Context ctx, @NotNull RequestEntry req,
            @Nullable List<AdConfigBean.AdUnit> cfg, boolean isPreload, @Nullable AdLoadError error) {
        int index = req.index;
        AdContext request = req.request;
        InterstitialAdLoader.AdLoadListener listener = req.callback;
        if (AdChainLoader.tryCachedAd(request.name, listener, req, index)) {
            return;
        }
        AdChainLoader.loadAdFromChain(ctx, req, cfg, isPreload, error);
    }
}
