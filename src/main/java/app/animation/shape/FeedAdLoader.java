/*
 * Loads one feed ad through the ad SDK and reports the outcome to a LoadCallback. When the
 * connection monitor reports no connection, it sends a DISABLED error without calling onStart.
 * Otherwise it calls onStart, works out the ad size in dp, and requests a single ad. When the ad
 * loads, the first one is given a render listener and rendered. A successful render is delivered
 * as a FeedAdView through onAdLoaded, while load, empty and render failures become AdLoadError
 * values with their own AdErrorCode.
 */
package app.animation.shape;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeedAdLoader extends BaseAdLoader {
    @Override
    public void loadAd(@NotNull AdContext context, @NotNull AdRequestParams adParams, @NotNull LoadCallback callback) {
        ConnectionMonitor connectionMonitor = ConnectionMonitor.getInstance();
        // A missing ConnectionMonitor gives a null status, which is thrown as NullPointerException
        // rather than reported through the callback.
        Boolean isConnected = connectionMonitor != null ? connectionMonitor.isConnected() : null;
        if (isConnected == null) {
            throw new NullPointerException();
        } else if (isConnected == false) {
            AdLoadError adLoadError = new AdLoadError(context, AdConstants.FEED, AdErrorCode.DISABLED, StringResolver.resolve(""));
            callback.onAdError(adLoadError);
            return;
        }
        // onStart is sent only after the connectivity check has passed.
        callback.onStart();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(ActivityTracker.getActivity());
        DisplayMetrics outMetrics = new DisplayMetrics();
        Context context2 = ActivityTracker.getContext();
        // A null context or a null service throws AdConfigException; the service is then used as a
        // WindowManager to read the display metrics.
        Object systemServiceDestroySelf = context2 != null ? context2.getSystemService(StringResolver.resolve("")) : null;
        if (systemServiceDestroySelf == null) {
            throw new AdConfigException(StringResolver.resolve(""));
        }
        ((WindowManager) systemServiceDestroySelf).getDefaultDisplay().getMetrics(outMetrics);
        // The default width is the screen's pixel width converted by pxToDp, and the default
        // height is 0.
        int pxWidth = outMetrics.widthPixels;
        AppUtil appUtil = AppUtil.INSTANCE;
        Context context3 = getContext();
        int width = appUtil.pxToDp(context3, pxWidth);
        int height = 0;
        int adSizeWidth = this.adUnit.getAdSizeWidth();
        int adSizeHeight = this.adUnit.getAdSizeHeight();
        int width2 = adParams.width;
        int height3 = adParams.height;
        // The ad unit's size wins over the request's size
        if (adSizeWidth != Integer.MIN_VALUE && adSizeWidth != 0) {
            width = adSizeWidth;
        } else if (width2 != -1) {
            width = width2;
        }
        // Height takes the unit's value even when it is 0, unlike width, because only
        // Integer.MIN_VALUE is skipped. A request value of -1 means unset, so the default is kept.
        if (adSizeHeight != Integer.MIN_VALUE) {
            height = adSizeHeight;
        } else if (height3 != -1) {
            height = height3;
        }
        AdLogger.log(StringResolver.resolve("") + adSizeWidth + StringResolver.resolve("") + adSizeHeight + StringResolver.resolve("") + width + StringResolver.resolve("") + height + StringResolver.resolve("") + width2 + StringResolver.resolve("") + height3);
        AdReporter.logRequest(context.name, null, AdConstants.FEED.typeName, this.adUnit.adUnitId, null);
        Context context4 = getContext();
        Resources resources = context4.getResources();
        float scale = resources.getDisplayMetrics().density;
        Context context5 = getContext();
        Resources resources2 = context5.getResources();
        // Each dp size becomes pixels as dp * density + 0.5, truncated; for example 360 dp at
        // density 3.0 gives 1080.5, which becomes 1080. One ad is requested, and the mediation
        // extras carry a muted autoplay video option, two numbers and a no-confirm download
        // policy.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(this.adUnit.adUnitId).setImageAcceptedSize((int) ((((float) width) * 1.0f * scale) + 0.5f), (int) ((((float) height) * 1.0f * resources2.getDisplayMetrics().density) + 0.5f)).setAdCount(1).setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject(StringResolver.resolve(""), new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).build()).setExtraObject(StringResolver.resolve(""), 1000).setExtraObject(StringResolver.resolve(""), 2000).setExtraObject(StringResolver.resolve(""), DownAPPConfirmPolicy.NOConfirm).build()).build();
        // Final copies are captured by the anonymous listeners below.
        final AdContext adContext = context;
        final LoadCallback callback2 = callback;
        TTAdNative.FeedAdListener feedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int errorId, @Nullable String message) {
                // Only the SDK message is appended to the error text; errorId is dropped.
                callback2.onAdError(new AdLoadError(adContext, AdConstants.FEED, AdErrorCode.LOAD_FAILED, StringResolver.resolve("") + message));
            }

            @Override
            public void onFeedAdLoad(@Nullable List<TTFeedAd> ttFeedAds) {
                // A null or empty result is reported as EMPTY, and nothing is rendered.
                if (ttFeedAds == null || ttFeedAds.isEmpty()) {
                    callback2.onAdError(new AdLoadError(adContext, AdConstants.FEED, AdErrorCode.EMPTY, StringResolver.resolve("")));
                    return;
                }
                // Only the first ad is used, which matches setAdCount(1).
                final TTFeedAd feedAd = ttFeedAds.get(0);
                // The listener is set before render() so that the render outcome reaches it.
                feedAd.setExpressRenderListener(new MediationExpressRenderListener() {
                    @Override
                    public void onAdClick() {
                        AdLogger.log(StringResolver.resolve(""));
                    }

                    @Override
                    public void onAdShow() {
                        AdLogger.log(StringResolver.resolve(""));
                    }

                    @Override
                    public void onRenderFail(@Nullable View view, @Nullable String msg, int errId) {
                        AdLogger.log(StringResolver.resolve("") + msg + StringResolver.resolve("") + errId);
                        // On a render failure the callback gets a RENDER_ERROR, and onAdLoaded is
                        // never called for this ad.
                        callback2.onAdError(new AdLoadError(adContext, AdConstants.FEED, AdErrorCode.RENDER_ERROR, StringResolver.resolve("") + msg));
                    }

                    @Override
                    public void onRenderSuccess(@Nullable View view, float width, float height, boolean adStyle) {
                        AdLogger.log(StringResolver.resolve("") + width + StringResolver.resolve("") + height);
                        LoadCallback callback = callback2;
                        TTFeedAd renderedAd = feedAd;
                        View adView = renderedAd.getAdView();
                        // The rendered ad, its view and the same callback are bundled into the
                        // FeedAdView handed to the caller.
                        callback.onAdLoaded(new FeedAdView(renderedAd, adView, callback2));
                    }
                });
                feedAd.render();
            }
        };
        // Results arrive asynchronously through feedAdListener, and loadAd returns right after the
        // request is made.
        adNative.loadFeedAd(adSlot, feedAdListener);
    }

    /**
     * The context and ad unit go to BaseAdLoader, which supplies the getContext() and adUnit used
     * in loadAd.
     */
    public FeedAdLoader(@Nullable Context context, @Nullable AdConfigBean.AdUnit adUnit) {
        super(context, adUnit);
    }

    @NotNull
    @Override
    public AdConstants getAdType() {
        return AdConstants.FEED;
    }
}
