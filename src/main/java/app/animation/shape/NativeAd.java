/*
 * Runs one native ad request for a slot. load looks up the cached ad config and reports a missing
 * or closed slot through the callback. Otherwise it builds an AdRecord carrying the mode,
 * callback, size params and slot config. NativeAdController first tries a cached node for the
 * slot, and only when that fails loads the slot's sequence flows from index 0.
 */
package app.animation.shape;

import android.content.Context;

/**
 * One native ad request of a slot (AdLauncher.registerNativeAd): takes a cached node when there is
 * one, else runs the slot's sequence flow through NativeAdController.
 */
public class NativeAd {
    private final Context context;
    private final String slotId;
    private final int layoutRes;
    /**
     * setSize writes into this object, and load hands this same object to the record.
     */
    private final AdRequestParams params = new AdRequestParams();
    private AdCallback callback;

    public NativeAd(Context context, String slotId, int layoutRes) {
        this.context = context;
        this.slotId = slotId;
        this.layoutRes = layoutRes;
    }

    public void setAdListener(AdCallback callback) {
        this.callback = callback;
    }

    public void setSize(int width, int height) {
        params.width = width;
        params.height = height;
    }

    /** mode: see AdRecord.mode. */
    public void load(int mode) {
        AdConfigBean config = AdConfigManager.getCachedConfig();
        AdConfigBean.SlotConfig slotConfig = config == null ? null : config.findSlot(slotId);
        // The session is built even for the error path, with load strategy 0 when no slot config
        // is found.
        Session session = new Session(slotId, slotConfig == null ? 0 : slotConfig.loadStrategy);
        if (slotConfig == null || !slotConfig.openStatus) {
            // setAdListener must run first, because the callback is used here with no null check.
            callback.onAdError(new AdLoadError(session, AdConstants.NONE, AdErrorCode.ERROR_CONFIG, StringResolver.resolve("")));
            return;
        }
        session.extra = slotConfig.slotName;
        AdRecord record = new AdRecord();
        record.session = session;
        record.mode = mode;
        record.callback = callback;
        record.loadParams = params;
        record.slotConfig = slotConfig;
        if (!NativeAdController.INSTANCE.loadFromCache(slotId, callback, record, -1)) {
            NativeAdController.INSTANCE.loadSlot(context, record, slotConfig.sequenceFlows, 0, null, null, true);
        }
    }

    public interface AdCallback {
        void onAdLoaded(NativeAdNode node);

        void onAdError(AdLoadError error);

        void onAdClicked();
    }
}
