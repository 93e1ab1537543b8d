/*
 * Wraps a feed ad and its rendered view. createView first points the ad's express render listener
 * at the loader's callback, so clicks reach onAdClicked and shows reach onShow. It then returns
 * the view, freed from any earlier parent.
 */
package app.animation.shape;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

/**
 * A rendered CSJ feed ad (FeedAdLoader): its view goes into the container, its shows and clicks to the loader's callback.
 */
public final class FeedAdView extends ShapeHolder {
    private final TTFeedAd feedAd;
    private final View adView;
    private final BaseAdLoader.LoadCallback callback;

    public FeedAdView(TTFeedAd feedAd, View adView, BaseAdLoader.LoadCallback callback) {
        this.feedAd = feedAd;
        this.adView = adView;
        this.callback = callback;
    }

    @Override
    public View createView(ViewGroup container, AdRequestParams adRequestParams) {
        // Set on every createView, replacing any earlier listener, and before the view is
        // returned.
        feedAd.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
                callback.onAdClicked();
            }

            @Override
            public void onAdShow() {
                callback.onShow();
            }

            // Render results are ignored here; only clicks and shows reach the callback.
            @Override
            public void onRenderFail(View view, String message, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
            }
        });
        // A null view is returned as null; a view still inside an old container is removed first,
        // since a view can have only one parent.
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        return adView;
    }
}
