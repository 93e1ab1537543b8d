// Stand-in for the CSJ ad SDK's com.bytedance.sdk.openadsdk.TTFeedAd: a placeholder feed ad whose view reports its show and clicks.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

import adstandin.PlaceholderAd;

public final class TTFeedAd {
    private final View view;
    private MediationExpressRenderListener listener;

    TTFeedAd(Context context) {
        view = PlaceholderAd.inlineView(context, () -> listener.onAdShow(), () -> listener.onAdClick());
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.listener = listener;
    }

    public void render() {
        // Always reports success, with the view's current size, which is 0 by 0 before layout; the
        // SDK can report onRenderFail instead.
        PlaceholderAd.post(() -> listener.onRenderSuccess(view, view.getWidth(), view.getHeight(), true));
    }

    public View getAdView() {
        return view;
    }
}
