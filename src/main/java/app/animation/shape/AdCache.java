/*
 * Keeps one shared cache of ad nodes per slot id. Each slot holds a fixed array of 20 positions,
 * and an empty position is null. putNode fills the lowest free position unless the same instance
 * is already there, get reads either the first non-null node or a given position, and remove
 * clears a node by identity. Every method locks AdCache.class, and get calls evictExpired first,
 * so expired nodes are cleared and reported before any read.
 */
package app.animation.shape;

import androidx.annotation.NonNull;

import java.util.HashMap;

import mox.spx.adnqs.AdNode;

public class AdCache {

    /**
     * The map is not synchronized itself; every method in this class reads or writes it while
     * holding the AdCache.class lock.
     */
    public HashMap<String, AdNode[]> entries = new HashMap();
    public static AdCache instance;

    /**
     * Creates the instance on first use; being static synchronized, it locks the same
     * AdCache.class monitor as the other methods.
     */
    public static synchronized AdCache getInstance() {
        if (instance == null) {
            instance = new AdCache();
        }
        return instance;
    }

    /**
     * Sets each expired node to null in place, so live nodes keep their positions. Each expiry is
     * logged with its position as a string: an expired node at position 3 is reported with "3". A
     * node that is both a NativeAdNode and an AdEvent passes both checks and is logged twice.
     */
    public final void evictExpired(String slotId) {
        synchronized (AdCache.class) {
            AdNode[] entry = entries.get(slotId);
            if (entry == null || entry.length <= 0) {
                return;
            }
            for (int i = 0, length = entry.length; i < length; i++) {
                AdNode ad = entry[i];
                if (ad == null) {
                    continue;
                }
                if (ad.isExpired()) {
                    entry[i] = null;
                    if (ad instanceof NativeAdNode) {
                        Object adInfo = ad.getAdInfo();
                        String vender = ad.getPlacement();
                        String slotId2 = ad.getSlotId();
                        AdReporter.logExpired(adInfo, vender, slotId2, String.valueOf(i));
                    }

                    if (ad instanceof AdEvent) {
                        Object adInfo = ad.getAdInfo();
                        String vender = ad.getPlacement();
                        String slotId2 = ad.getSlotId();
                        AdReporter.logExpired(adInfo, vender, slotId2, String.valueOf(i));
                    }
                }
            }
        }
    }

    /**
     * An index of -1 returns the first non-null node. Any index from 0 up to the array length
     * returns that position, which may be null. An index at or past the length, or an unknown
     * slot, gives null, while other negative values reach entry[index] and throw.
     */
    public AdNode get(String slotId, int index) {
        // Eviction runs in its own locked block before the lookup, so nodes that have already
        // expired are cleared first.
        evictExpired(slotId);
        if (index == -1) { //取第一个可用的
            synchronized (AdCache.class) {
                AdNode[] entry = entries.get(slotId);
                if (entry == null || entry.length <= 0) {
                    return null;
                }
                for (AdNode ad : entry) {
                    if (ad != null) {
                        return ad;
                    }
                }
            }
        } else { //取指定index的项
            synchronized (AdCache.class) {
                AdNode[] entry = entries.get(slotId);
                if (entry == null || entry.length <= 0) {
                    return null;
                }
                if (index < entry.length) {
                    return entry[index];
                }
            }
        }

        return null;
    }

    /** Keeps a node cached under the slot (a cached node handed on stays cached): the first free place, unless it is there. */
    public void putNode(String slotId, AdNode ad) {
        synchronized (AdCache.class) {
            AdNode[] entry = entries.get(slotId);
            if (entry == null) {
                // A new slot gets a fixed capacity of 20 that never grows; once all positions are
                // filled, further nodes are dropped without notice.
                entry = new AdNode[20];
                entries.put(slotId, entry);
            }
            int free = -1;
            // Scans the whole array from the end, so a duplicate anywhere is caught, and the last
            // null seen is the lowest one. With nulls at positions 2 and 5, free ends at 2.
            for (int i = entry.length - 1; i >= 0; i--) {
                if (entry[i] == ad) {
                    return;
                }
                if (entry[i] == null) {
                    free = i;
                }
            }
            if (free != -1) {
                entry[free] = ad;
            }
        }
    }

    /**
     * Matches by identity, not equals, and stops at the first hit. putNode never stores the same
     * instance twice in a slot, so one cleared position is enough.
     */
    public void remove(String slotId, @androidx.annotation.NonNull AdNode ad) {
        synchronized (AdCache.class) {
            AdNode[] entry = entries.get(slotId);
            if (entry == null) {
                return;
            }
            for (int i = 0, length = entry.length; i < length; i++) {
                AdNode ad2 = entry[i];
                if (ad2 != null && ad2 == ad) {
                    entry[i] = null;
                    return;
                }
            }
        }
    }
}
