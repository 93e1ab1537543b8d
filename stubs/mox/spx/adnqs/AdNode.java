// Stand-in for mox.spx.adnqs.AdNode (obfuscated ad library, not served): a loaded ad kept in the ad cache, with its slot, source, kind bits and age.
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

    /** The node's kind bits: its render type. */
    public long O8〇oO8〇88() {
        return getRenderType();
    }

    public long getFlags() {
        return getRenderType();
    }

    /** The kind of the node, as bits; the app's nodes give their own. */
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
