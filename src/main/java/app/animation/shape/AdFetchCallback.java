/*
 * Receives load events from a BaseAdLoader and, for each one, logs it with the ad id, reports it
 * through AdReporter under the BOTTOM_NATIVE slot and passes it on to the callback held in the
 * AdRecord. A successful load wraps the loaded ShapeHolder in a NativeAdNode that carries the ad
 * id, the placement and the record's load parameters. A load error reaches the record's callback
 * as a new LOAD_FAILED AdLoadError built from this object's session and stored error.
 */
package app.animation.shape;

import org.jetbrains.annotations.NotNull;

public final class AdFetchCallback implements BaseAdLoader.LoadCallback {
    public final AdRecord info;
    public final Session session;
    public final AdLoadError error;
    public final String adId;
    public final String placement;

    public AdFetchCallback(AdRecord info, Session session, AdLoadError error, String adId, String placement) {
        this.info = info;
        this.session = session;
        this.error = error;
        this.adId = adId;
        this.placement = placement;
    }

    @Override
    public void onAdLoaded(@NotNull ShapeHolder pending) {
        Checks.checkNotNull(pending, StringDecoder.decode(""));
        AdLogger.log(StringDecoder.decode("") + this.adId);
        AdReporter.logEvent(this.adId, StringDecoder.decode(""), "BOTTOM_NATIVE", "", this.session);
        NativeAdNode ad = new NativeAdNode(this.adId, this.placement, AdConstants.NATIVE, "", pending, this.info.loadParams, null);
        this.info.callback.onAdLoaded(ad);
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onAdClicked() {
        AdLogger.log(StringDecoder.decode("") + this.adId);
        AdReporter.logClick(this.adId, StringDecoder.decode(""), "BOTTOM_NATIVE", "", this.session);
        this.info.callback.onAdClicked();
    }

    @Override
    public void onShow() {
        AdLogger.log(StringDecoder.decode("") + this.adId);
        // Report against the parent request when there is one.
        AdRecord repInfo = this.info;
        if (repInfo.linked != null) {
            // Only one step up is taken, so a linked record's own link is not followed when
            // choosing the session to report against.
            repInfo = repInfo.linked;
        }

        StringDecoder.decode("");
        AdReporter.logShow(this.adId, StringDecoder.decode(""), "BOTTOM_NATIVE", "", repInfo.session);
    }

    @Override
    public void onAdError(@NotNull AdLoadError error) {
        Checks.checkNotNull(error, StringDecoder.decode(""));
        // The caller receives an error built from this callback's session and the error given to
        // the constructor, while the incoming error is used only for the two reports below.
        this.info.callback.onAdError(new AdLoadError(this.session, AdConstants.ERROR_TYPE, AdErrorCode.LOAD_FAILED, StringDecoder.decode(""), this.error));
        AdLogger.log(StringDecoder.decode("") + this.adId);
        AdReporter.logError(this.adId, StringDecoder.decode(""), error.toString(), "", this.session);
        AdReporter.logFailure(this.adId, StringDecoder.decode(""), error.getMessage(), "BOTTOM_NATIVE", "", session);
    }
}
