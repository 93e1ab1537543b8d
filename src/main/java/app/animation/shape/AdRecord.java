/*
 * Mutable carrier of one native request's state, with every field public. mode selects the cache
 * path. slotConfig and callback hold the slot and the receiver of results, and loadParams holds
 * the requested size.
 */
package app.animation.shape;

/**
 * One native ad request as the native chain carries it: its session.
 */
public class AdRecord {
    public Session session;
    /** 1: take a cached node and rebind it, 2: deliver a cached node as it is, 3: no cache. */
    public int mode;
    /** The later request a cached node was handed to; its clicks and shows report there. */
    public AdRecord linked;
    public AdRequestParams loadParams;
    public String dspName;
    public AdConfigBean.SlotConfig slotConfig;
    public NativeAd.AdCallback callback;
}
