/*
 * Holds one banner view that is already loaded and hands back that same view from each createView
 * call.
 */
package app.animation.shape;

import android.view.View;
import android.view.ViewGroup;

/**
 * A loaded CSJ express banner (BannerAd): its view goes into the container; BannerAd's listener reports its shows and clicks.
 */
public final class ExpressBannerView extends ShapeHolder {
    private final View adView;

    public ExpressBannerView(View adView) {
        this.adView = adView;
    }

    @Override
    public View createView(ViewGroup container, AdRequestParams adRequestParams) {
        // Android lets a view have only one parent, so the view is detached from any earlier
        // container before it is returned to be added again.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        return adView;
    }
}
