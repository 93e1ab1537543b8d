/*
 * Loads one feed ad for the unit through TTAdSdk and renders it. Only after a successful render
 * does the listener get an AdResponse that puts the ad view into a container. Load failures and
 * render failures both reach listener.onError as "code:message" text. A tap reaches onClick, and
 * each show bumps the slot's counter for this waterfall position.
 */
package app.animation.shape;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

import java.util.List;

/**
 * The waterfall's "Native" splash source: a CSJ feed ad of the unit, rendered and shown filling the splash
 * container. A tap is the click; a native ad has no close of its own, so the splash page's own timer leads on.
 */
public final class NativeAdLoader extends AdPresenter {
    public final String slotId;

    public NativeAdLoader(Context context, AdConfigBean.AdUnit config, String slotId) {
        super(context, config, slotId);
        this.slotId = slotId;
    }

    @Override
    public void show(final AdListener listener, final int position) {
        // Uses the foreground activity as the SDK's context when one is tracked, else the
        // presenter's context.
        Context activity = ActivityTracker.getCurrentActivity() != null ? ActivityTracker.getCurrentActivity() : context;
        // Asks for a single ad, and only the first of the returned list is used.
        AdSlot slot = new AdSlot.Builder().setCodeId(config.adUnitId).setAdCount(1).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code + ":" + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty result is reported as an error, so the listener always hears an
                // outcome.
                if (ads == null || ads.isEmpty()) {
                    listener.onError("no native ad");
                    return;
                }
                final TTFeedAd ad = ads.get(0);
                ad.setExpressRenderListener(new MediationExpressRenderListener() {
                    @Override
                    public void onAdClick() {
                        listener.onClick();
                    }

                    @Override
                    public void onAdShow() {
                        // Counts one show against slotId and position for each onAdShow the SDK
                        // reports.
                        AdUtils.incrementCounter(slotId, position);
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        listener.onError(code + ":" + message);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                        // The AdResponse exists only after rendering succeeds, so show never
                        // receives an unrendered ad.
                        listener.onLoaded(new AdResponse() {
                            @Override
                            public void show(ViewGroup container) {
                                // Clears the container first so the ad view is its only child,
                                // filling it in both directions.
                                container.removeAllViews();
                                container.addView(ad.getAdView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            }
                        });
                    }
                });
                // Starts rendering. The outcome comes back through the render listener set above.
                ad.render();
            }
        });
    }
}
