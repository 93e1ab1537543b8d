/*
 * An AdNode for one loaded interstitial. The super constructor gets the node's fields, and
 * requestId and payload are also kept here. getCacheKey returns AdNode's id field. show hands over
 * to the payload, so showing needs a non-null payload.
 */
package app.animation.shape;

import mox.spx.adnqs.AdNode;

/**
 * A loaded interstitial as the chain hands it on (and caches it): the slot, the request, the source kind and unit,
 * and the source's payload that shows it.
 */
public final class AdEvent extends AdNode {
    /** The kind bits of an interstitial node. */
    public static final int RENDER_TYPE = 0x20000000;

    public final String requestId;
    public final AdPayload payload;

    public AdEvent(String placementId, String requestId, AdType adType, String adUnitId, AdPayload payload) {
        super(placementId, requestId, adType, adUnitId);
        this.requestId = requestId;
        this.payload = payload;
    }

    @Override
    public int getRenderType() {
        return RENDER_TYPE;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getCacheKey() {
        return id;
    }

    public void show() {
        payload.show();
    }
}
