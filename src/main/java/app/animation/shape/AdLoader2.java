/*
 * Contract for loading ads for a RequestEntry from an optional list of ad units, with an
 * all-loaded flag and an AdLoadError listener.
 */
package app.animation.shape;

import android.content.Context;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdLoader2 {
    void load(@Nullable Context context, @NotNull RequestEntry requestEntry, @Nullable List<AdConfigBean.AdUnit> adUnits, boolean isAllLoaded, @Nullable AdLoadError listener);
}
