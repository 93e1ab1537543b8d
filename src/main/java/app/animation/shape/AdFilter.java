/*
 * Shared instance. accept returns true when the unit's adUnitId is null or empty, the two cases
 * TextUtils.isEmpty checks.
 */
package app.animation.shape;

import android.text.TextUtils;

/**
 * Which loaded native ads NativeAdController neither caches nor reports: those of an ad unit without an id.
 */
public final class AdFilter {
    public static final AdFilter INSTANCE = new AdFilter();

    public boolean accept(AdConfigBean.AdUnit unit) {
        return TextUtils.isEmpty(unit.adUnitId);
    }
}
