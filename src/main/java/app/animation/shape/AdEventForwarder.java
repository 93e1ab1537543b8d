/*
 * Relays the interstitial ad callbacks from an ad adapter to a load listener and logs and reports
 * each event. Every event passes the same stored ad id, type, request id and config to the
 * reporter. For most events the listener is notified and the event is also reported. A show event
 * is only logged and reported.
 */
package app.animation.shape;

/**
 * Forwards interstitial ad events to a listener and reports each event.
 */
public final class AdEventForwarder implements AdAdapter.AdEventListener {
    /**
     * Listener that receives the load, click, close and failure events; it is not notified on
     * show.
     */
    public final InterstitialAdLoader.AdLoadListener delegate;
    /**
     * Error attached as the cause of every load failure passed through onAdFailedToLoad.
     */
    public final AdLoadError loadedAd;
    public final String adId;
    public final int adType;
    public final String requestId;
    public final AdContext adConfig;

    public AdEventForwarder(String adId, int adType, AdContext adConfig, AdLoadError loadedAd, InterstitialAdLoader.AdLoadListener delegate, String requestId) {
        this.adId = adId;
        this.adType = adType;
        this.adConfig = adConfig;
        this.loadedAd = loadedAd;
        this.delegate = delegate;
        this.requestId = requestId;
    }

    @Override
    public void onAdLoaded(AdPayload payload) {
        // The listener gets the wrapped payload before the load is reported, so it sees the ad
        // even if reporting fails.
        delegate.onAdLoaded(new AdEvent(adId, requestId, AdConstants.INTERSTITIAL, "", payload));
        StringResolver.decode("");
        AdReporter.reportLoad(adId, String.valueOf(adType), AdConstants.INTERSTITIAL.typeName, "", adConfig);
    }

    @Override
    public void onAdClicked() {
        AdLogger.log(StringResolver.decode("") + adId + StringResolver.decode("") + adType);
        AdReporter.reportClick(adId, String.valueOf(adType), AdConstants.INTERSTITIAL.typeName, "", adConfig);
        delegate.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        AdLogger.log(StringResolver.decode("") + adId + StringResolver.decode("") + adType);
        AdReporter.reportClose(adId, String.valueOf(adType), AdConstants.INTERSTITIAL.typeName, "", adConfig);
        delegate.onAdClosed();
    }

    @Override
    public void onShow() {
        AdLogger.log(StringResolver.decode("") + adId + StringResolver.decode("") + adType);
        StringResolver.decode("");
        AdReporter.reportShow(adId, String.valueOf(adType), AdConstants.INTERSTITIAL.typeName, "", adConfig);
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        AdLogger.error(error.toString());
        // Links the incoming error to the stored error before it is logged, tracked and handed on,
        // so they all see the chained cause.
        error.setCause(loadedAd);
        AdLogger.log(StringResolver.decode("") + adId + StringResolver.decode("") + adType);
        EventTracker.track(StringResolver.decode("") + error.getErrorCode() + StringResolver.decode("") + adId + StringResolver.decode("") + adType);
        // The listener is told of the failure before the reporter gets the message and code, so a
        // reporting failure cannot hide it.
        delegate.onAdFailedToLoad(error);
        AdReporter.reportErrorMessage(adId, String.valueOf(adType), error.toString(), "", adConfig);
        AdReporter.reportErrorCode(adId, String.valueOf(adType), error.getErrorCode(), AdConstants.INTERSTITIAL.typeName, "", adConfig);
    }
}
