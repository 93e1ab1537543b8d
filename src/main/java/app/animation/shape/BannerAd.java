/*
 * Loads one express banner ad through the TTAdSdk SDK and reports its lifecycle to a LoadCallback.
 * loadAd first checks connectivity and reports being offline as a network error. It then calls
 * onStart, works out a width and height from the ad unit, the request config and the screen width,
 * and sends an AdSlot to loadBannerExpressAd. The SDK answers asynchronously: on success the first
 * ad is rendered, wired for clicks, shows and dislikes, and returned wrapped in ExpressBannerView;
 * on failure the SDK code is mapped to an AdErrorCode.
 */
package app.animation.shape;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BannerAd extends BaseAdLoader {
    public int retryCount = 12333;

    public BannerAd(@Nullable Context context, @Nullable AdConfigBean.AdUnit adUnit) {
        super(context, adUnit);
    }

    @Override
    public void loadAd(@NotNull final AdContext session, @NotNull final AdRequestParams config, @NotNull final LoadCallback callback) {
        Preconditions.checkNotNull(session, StringResolver.resolve(""));
        Preconditions.checkNotNull(config, StringResolver.resolve(""));
        Preconditions.checkNotNull(callback, StringResolver.resolve(""));
        Log.d(StringResolver.resolve(""), StringResolver.resolve(""));
        ConnectionMonitor monitor = ConnectionMonitor.getInstance();
        // connected stays null only when no ConnectionMonitor instance exists, and a null answer
        // reaches Preconditions.fail() and the throw, so loading never continues without a
        // connection state.
        Boolean connected;
        if (monitor != null) {
            connected = monitor.isConnected();
        } else {
            connected = null;
        }

        if (connected == null) {
            Preconditions.fail();
            throw null;
        } else if (!connected) {
            AdLoadError err = new AdLoadError(session, getAdType(), AdErrorCode.NETWORK_ERROR, StringResolver.resolve(""));
            callback.onAdError(err);
            Random rand = new Random();
            rand.nextInt(rand.nextInt(retryCount) > 10 ? 12 : 11122);
        } else {
            Log.d(StringResolver.resolve(""), StringResolver.resolve(""));
            // onStart fires before the window lookup, so an AdConfigException thrown below leaves
            // the caller started with no error callback.
            callback.onStart();
            int width = 0;
            int height = 0;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            Activity topActivity = ActivityTracker.getCurrentActivity();
            Object windowService = null;
            // A null current activity leaves windowService null, and loadAd then throws
            // AdConfigException instead of reporting through the callback.
            if (topActivity != null) windowService = topActivity.getSystemService(StringResolver.resolve(""));

            if (windowService == null) {
                throw new AdConfigException(StringResolver.resolve(""));
            } else {
                WindowManager wm = (WindowManager) windowService;
                wm.getDefaultDisplay().getMetrics(displayMetrics);
                int widthPixels = displayMetrics.widthPixels;
                AppUtil util = AppUtil.INSTANCE;
                Context context = getContext();
                Preconditions.checkNotNull(context, StringResolver.resolve(""));
                int widthDp = util.pxToDp(context, widthPixels);
                int adWidth = adUnit.getAdSizeWidth();
                int adHeight = adUnit.getAdSizeHeight();
                int inputWidth = config.width;
                int inputHeight = config.height;
                // Width comes from the ad unit unless that value is Integer.MIN_VALUE or 0. In
                // that case config.width is used, and -1 there means the screen width in dp. For
                // example, adWidth 0 with config.width -1 gives widthDp, while config.width 320
                // gives 320.
                if (adWidth == Integer.MIN_VALUE || adWidth == 0) {
                    width = inputWidth == -1 ? widthDp : inputWidth;
                } else {
                    width = adWidth;
                }
                // Height falls back only on Integer.MIN_VALUE, so an ad unit height of 0 stays 0.
                // In the fallback, config.height -1 becomes 0 and any other value passes through
                // unchanged.
                if (adHeight == Integer.MIN_VALUE) {
                    height = inputHeight == -1 ? 0 : inputHeight;
                } else {
                    height = adHeight;
                }

                AdLogger.log(StringResolver.resolve("") + adWidth + StringResolver.resolve("") + adHeight + StringResolver.resolve("")
                        + width + StringResolver.resolve("") + height + StringResolver.resolve("") + inputWidth + StringResolver.resolve("") + inputHeight);
                // The resolved width and height become the accepted express view size. The image
                // size is fixed at 640 by 100 and deep links are allowed.
                AdSlot adSlot = (new AdSlot.Builder()).setCodeId(this.adUnit.adUnitId).
                        setSupportDeepLink(true).setExpressViewAcceptedSize((float) width, (float) height).
                        setImageAcceptedSize(640, 100).build();
                TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(ActivityTracker.getCurrentActivity());

                adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onNativeExpressAdLoad(@NotNull List<? extends TTNativeExpressAd> ads) {
                        Preconditions.checkNotNull(ads, StringResolver.resolve(""));
                        AdLogger.log(StringResolver.resolve(""));

                        // Only the first ad in the list is used, and the code needs the list to
                        // hold at least one, because get(0) throws on an empty list.
                        final TTNativeExpressAd ad = ads.get(0);
                        // The slide interval is 1000 * 60 = 60000 ms, so the banner rotates once a
                        // minute.
                        ad.setSlideIntervalTime(1000 * 60);
                        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(@Nullable View view, int type) {
                                AdLogger.log(StringResolver.resolve(""));
                                callback.onAdClicked();
                            }

                            @Override
                            public void onAdShow(@Nullable View view, int type) {
                                callback.onShow();
                                AdLogger.log(StringResolver.resolve(""));
                            }

                            // Render failures are only logged and the callback is never told about
                            // them.
                            @Override
                            public void onRenderFail(@Nullable View view, @NotNull String err, int code) {
                                Preconditions.checkNotNull(err, StringResolver.resolve(""));
                                AdLogger.log(StringResolver.resolve(""));
                            }

                            @Override
                            public void onRenderSuccess(@Nullable View view, float width, float height) {
                                AdLogger.log(StringResolver.resolve("") + width + StringResolver.resolve("") + height);
                            }
                        });
                        // render() is started before the view is read, and onAdLoaded follows
                        // straight away without waiting for onRenderSuccess.
                        ad.render();
                        View expressAdView = ad.getExpressAdView();
                        if (expressAdView != null) {
                            // The dislike callback receives the express view, and it is registered
                            // against the top activity from ActivityTracker.
                            ad.setDislikeCallback(ActivityTracker.getTopActivity(), new DislikeCallback(expressAdView));
                            BannerAd.this.getContext();
                            callback.onAdLoaded(new ExpressBannerView(expressAdView));
                        } else {
                            // A null express view is reported as UNKNOWN, and onAdLoaded is not
                            // called in that case.
                            AdLoadError err = new AdLoadError(session, getAdType(), AdErrorCode.UNKNOWN, StringResolver.resolve(""));
                            callback.onAdError(err);
                        }
                    }

                    @Override
                    public void onError(int code, @NotNull String message) {
                        Preconditions.checkNotNull(message, StringResolver.resolve(""));
                        AdLogger.log(StringResolver.resolve("") + code + StringResolver.resolve("") + message);
                        AdLoadError err;

                        // SDK codes map to error kinds: -8 to timeout, -2 to no fill, 20001 to
                        // server error, 40004 to network error, and anything else to unknown.
                        switch (code) {
                            case -8:
                                err = new AdLoadError(session, getAdType(), AdErrorCode.TIMEOUT, StringResolver.resolve(""));
                                break;
                            case -2:
                                err = new AdLoadError(session, getAdType(), AdErrorCode.NO_FILL, StringResolver.resolve(""));
                                break;
                            case 20001:
                                err = new AdLoadError(session, getAdType(), AdErrorCode.SERVER_ERROR, StringResolver.resolve(""));
                                break;
                            case 40004:
                                err = new AdLoadError(session, getAdType(), AdErrorCode.NETWORK_ERROR, StringResolver.resolve(""));
                                break;
                            default:
                                err = new AdLoadError(session, getAdType(), AdErrorCode.UNKNOWN, StringResolver.resolve(""));
                        }
                        // The raw SDK code is kept as text, so code -2 reaches the caller as
                        // NO_FILL with error code "-2".
                        err.setErrorCode(String.valueOf(code));
                        callback.onAdError(err);
                    }
                });
            }
        }
    }

    /**
     * Supplies the BANNER type that tags every AdLoadError built in loadAd.
     */
    @Override
    @NotNull
    public AdConstants getAdType() {
        return AdConstants.BANNER;
    }

}
