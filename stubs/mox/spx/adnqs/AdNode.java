// Stand-in for mox.spx.adnqs.AdNode (obfuscated ad library, not served): a loaded ad kept in the ad cache, with its slot, source, kind flags and age.
package mox.spx.adnqs;

import android.os.SystemClock;

import app.animation.shape.AdType;

public class AdNode {
    /** How long a cached ad stays usable. */
    private static final long LIFETIME_MILLIS = 30 * 60 * 1000L;

    public final String id;
    public final String placement;
    public final AdType adType;
    public final String description;
    /** The kind bits the app's subclasses set (interstitial event, native node). */
    protected long flags;
    private final long createdAt = SystemClock.elapsedRealtime();

    public AdNode(String id, String placement, AdType adType, String description) {
        this.id = id;
        this.placement = placement;
        this.adType = adType;
        this.description = description;
    }

    public boolean isExpired() {
        return SystemClock.elapsedRealtime() - createdAt > LIFETIME_MILLIS;
    }

    public long O8〇oO8〇88() {
        return flags;
    }

    public long getFlags() {
        return flags;
    }

    public int getRenderType() {
        return 0;
    }

    public Object getAdInfo() {
        return null;
    }

    public String getSlotId() {
        return id;
    }

    public String getAdKey() {
        return id;
    }

    public String getTraceId() {
        return id;
    }

    public String getPlacement() {
        return placement;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getAdUnitId() {
        return description;
    }
}
