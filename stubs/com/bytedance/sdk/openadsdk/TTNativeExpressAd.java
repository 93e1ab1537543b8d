// Stand-in for the CSJ ad SDK's com.bytedance.sdk.openadsdk.TTNativeExpressAd: a placeholder express banner whose view reports its show and clicks.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adstandin.PlaceholderAd;

public final class TTNativeExpressAd {
    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        view = PlaceholderAd.inlineView(context,
                () -> listener.onAdShow(getExpressAdView(), 1),
                () -> listener.onAdClicked(getExpressAdView(), 1));
    }

    /** The placeholder is one ad, so there is nothing to rotate. */
    public void setSlideIntervalTime(int millis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getExpressAdView() {
        return view;
    }

    /** The placeholder offers no dislike menu, so the callback is never asked. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        // Rendering always succeeds here, so onRenderFail is never called; the real ad reports
        // failed renders through it.
        PlaceholderAd.post(() -> listener.onRenderSuccess(view, view.getWidth(), view.getHeight()));
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
