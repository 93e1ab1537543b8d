/*
 * An adapter of type DIRECT whose loadAd reports failure at once with a one-string AdLoadError and
 * loads nothing. AdChainLoader uses it as the bottom fallback once the chain is exhausted.
 */
package app.animation.shape;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 兜底加载器：直接回调加载失败
 */
public final class DirectAdLoader extends AdAdapter {

    public DirectAdLoader(@Nullable Context ctx) {
        super(ctx, null);
    }

    @NotNull
    @Override
    public AdType getAdType() {
        return AdType.DIRECT;
    }

    @Override
    public void loadAd(@NotNull AdContext adId, @NotNull AdAdapter.AdEventListener listener) {
        listener.onAdFailedToLoad(new AdLoadError(""));
    }
}
