package app.animation.shape;

import org.jetbrains.annotations.NotNull;

public final class AdFetchCallback implements AdLoader.Listener {
    public final AdRequest info;
    public final Session session;
    public final AdLoadError error;
    public final String adId;
    public final String placement;

    public AdFetchCallback(AdRequest info, Session session, AdLoadError error, String adId, String placement) {
        this.info = info;
        this.session = session;
        this.error = error;
        this.adId = adId;
        this.placement = placement;
    }

    @Override
    public void onLoaded(@NotNull ShapeHolder pending) {
        Checks.checkNotNull(pending, StringDecoder.decode(""));
        AdLogger.log(StringDecoder.decode("") + this.adId);
        AdTracker.logEvent(this.adId, StringDecoder.decode(""), "BOTTOM_NATIVE", "", this.session);
        NativeAdNode ad = new NativeAdNode(this.adId, this.placement, AdConstants.NATIVE, "", pending, this.info.config, null);
        this.info.callback.onAdLoaded(ad);
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onAdClicked() {
        AdLogger.log(StringDecoder.decode("") + this.adId);
        AdTracker.logClick(this.adId, StringDecoder.decode(""), "BOTTOM_NATIVE", "", this.session);
        this.info.callback.onAdClicked();
    }

    @Override
    public void onShow() {
        AdLogger.log(StringDecoder.decode("") + this.adId);
        // Report against the parent request when there is one.
        AdRequest repInfo = this.info;
        if (repInfo.parent != null) {
            repInfo = repInfo.parent;
        }

        StringDecoder.decode("");
        AdTracker.logShow(this.adId, StringDecoder.decode(""), "BOTTOM_NATIVE", "", repInfo.tag);
    }

    @Override
    public void onFailed(@NotNull AdLoadError error) {
        Checks.checkNotNull(error, StringDecoder.decode(""));
        this.info.callback.onFailed(new AdLoadError(this.session, AdConstants.ERROR_TYPE, ErrorCode.LOAD_FAILED, StringDecoder.decode(""), this.error));
        AdLogger.log(StringDecoder.decode("") + this.adId);
        AdTracker.logError(this.adId, StringDecoder.decode(""), error.toString(), "", this.session);
        AdTracker.logFailure(this.adId, StringDecoder.decode(""), error.getMessage(), "BOTTOM_NATIVE", "", session);
    }
}
