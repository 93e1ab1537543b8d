package app.animation.shape;

import android.content.Context;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdDispatchTask implements ExpandableWidget {

    @Override
    public void load(@Nullable Context ctx, @NotNull AdRequestInfo req,
            @Nullable List<AdConfigBean.AdUnit> cfg, int index, @Nullable AdLoadError error, boolean isPreload) {
        AdContext request = req.request;
        AdTaskLoader.TaskListener listener = req.listener;
        if (AdDispatchHelper.INSTANCE.tryCachedResult(request.name, listener, req, index)) {
            return;
        }
        AdDispatchHelper.INSTANCE.loadChain(ctx, req, cfg, index, error, this, isPreload);
    }
}
