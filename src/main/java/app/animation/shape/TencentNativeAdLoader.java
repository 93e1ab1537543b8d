/*
 * Loads a single native express ad through the NativeExpressAD SDK and reports the outcome through
 * a LoadCallback. loadAd first requires a cached config that holds a slot value, then reads the
 * screen width and settles the container size from the ad unit, the request and the screen, in
 * that order of preference. It builds the SDK request against the top activity and turns SDK
 * callbacks into listener calls: the first loaded view becomes a NativeAdItem, exposures and
 * clicks are forwarded, and SDK error codes become AdErrorCode values. Config and activity
 * failures go to onAdError, but a missing system service is thrown to the caller.
 */
package app.animation.shape;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import ddw.paz.log.LocalLogTag;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// loader for Tencent native express ads
@LocalLogTag("TencentNativeAdEngine")
public final class TencentNativeAdLoader extends BaseAdLoader {
    /**
     * Every AdLoadError this class builds carries the same NATIVE_EXPRESS type returned here.
     */
    @Override
    @NotNull
    public AdType getAdType() {
        return AdType.NATIVE_EXPRESS;
    }

    @Override
    public void loadAd(@NotNull final AdContext adContext, @NotNull AdRequestParams request, @NotNull final LoadCallback listener) {
        // All three arguments are checked before anything else, so a null fails at once rather
        // than inside an SDK callback.
        Preconditions.checkNotNull(adContext, StringResolver.resolve(""));
        Preconditions.checkNotNull(request, StringResolver.resolve(""));
        Preconditions.checkNotNull(listener, StringResolver.resolve(""));
        AdLogger.log(StringResolver.resolve(""));

        // Only the cached config is read; nothing is fetched, so a null config goes straight to
        // the INTERNAL_ERROR branch at the end, before onStart is called.
        var config = AdConfigManager.getCachedConfig();
        if (config != null) {
            // The slot value gates loading and otherwise appears only in the debug log after
            // loadAD.
            var slot = config.findExtraValue(StringResolver.resolve(""));
            if (slot == null) {
                AdLogger.log(StringResolver.resolve(""));

                listener.onAdError(new AdLoadError(adContext, AdType.NATIVE_EXPRESS, AdErrorCode.INTERNAL_ERROR, StringResolver.resolve("")));
            } else {
                var metrics = new DisplayMetrics();
                // The service comes from ActivityTracker's context, not this loader's own context,
                // so a null tracker context ends up in the exception below.
                var applicationContext = ActivityTracker.getContext();

                Object systemService;
                if (applicationContext != null) {
                    systemService = applicationContext.getSystemService(StringResolver.resolve(""));
                } else {
                    systemService = null;
                }

                if (systemService == null) {
                    // This failure reaches the caller as an exception; the listener gets neither
                    // onStart nor onAdError.
                    throw new AdConfigException(StringResolver.resolve(""));
                } else {
                    ((WindowManager) systemService).getDefaultDisplay().getMetrics(metrics);
                    // The screen width in dp is the last fallback for the container width.
                    var screenWidthDp = AppUtil.INSTANCE.pxToDp(getContext(), metrics.widthPixels);

                    // onStart fires before the top-activity check, so a missing activity yields
                    // onStart followed by onAdError.
                    listener.onStart();

                    var containerWidth = this.adUnit.getAdSizeWidth();
                    var containerHeight = this.adUnit.getAdSizeHeight();
                    var requestWidth = request.width;
                    var requestHeight = request.height;
                    // A usable ad unit width is kept as is; Integer.MIN_VALUE or 0 falls back to
                    // the request width, and a request width of -1 falls back to the screen width.
                    // For example, unit width 0 with request width 320 gives 320.
                    if (containerWidth != Integer.MIN_VALUE && containerWidth != 0) {
                    } else if (requestWidth != -1) {
                        containerWidth = requestWidth;
                    } else {
                        containerWidth = screenWidthDp;
                    }

                    // Only Integer.MIN_VALUE counts as unset for height, so an ad unit height of 0
                    // stays 0. For example, MIN_VALUE with request height -1 gives 0.
                    if (containerHeight == Integer.MIN_VALUE) {
                        if (requestHeight != -1) {
                            containerHeight = requestHeight;
                        } else {
                            containerHeight = 0;
                        }
                    }

                    // The pixel sizes feed only the log line below; the ADSize takes the dp-side
                    // values.
                    var adWidth = AppUtil.INSTANCE.dpToPx(getContext(), (float) containerWidth);

                    // a height of 0 means wrap content
                    var adHeight = containerHeight == 0 ? -2 : AppUtil.INSTANCE.dpToPx(getContext(), (float) containerHeight);

                    AdLogger.log(StringResolver.resolve("") + adWidth + StringResolver.resolve("") + adHeight);

                    // The SDK is built on the top activity, so loading needs a foreground activity
                    // at call time.
                    if (ActivityTracker.getTopActivity() == null) {
                        listener.onAdError(new AdLoadError(adContext, AdType.NATIVE_EXPRESS, AdErrorCode.INTERNAL_ERROR, StringResolver.resolve("")));
                    } else {
                        // The listener and adContext are captured by every callback below, so each
                        // SDK event reports against the context passed to this call.
                        NativeExpressAD nativeExpressAD = new NativeExpressAD(ActivityTracker.getTopActivity(), new ADSize(containerWidth, containerHeight == 0 ? -2 : containerHeight), this.adUnit.adUnitId, new NativeExpressAD.NativeExpressADListener() {
                            @Override
                            public void onADLoaded(@NotNull List<? extends NativeExpressADView> adData) {
                                Preconditions.checkNotNull(adData, StringResolver.resolve(""));
                                // Only the first view is wrapped; an empty list is reported as
                                // EMPTY instead of a load.
                                if (!adData.isEmpty()) {
                                    AdLogger.log(StringResolver.resolve(""));
                                    listener.onAdLoaded(new NativeAdItem(TencentNativeAdLoader.this.getContext(), adData.get(0), adContext.name, TencentNativeAdLoader.this.adUnit));
                                } else {
                                    listener.onAdError(new AdLoadError(adContext, AdType.NATIVE_EXPRESS, AdErrorCode.EMPTY, StringResolver.resolve("")));
                                }
                            }

                            @Override
                            public void onRenderFail(@NotNull NativeExpressADView adView) {
                                Preconditions.checkNotNull(adView, StringResolver.resolve(""));
                                AdLogger.log(StringResolver.resolve(""));
                            }

                            @Override
                            public void onRenderSuccess(@NotNull NativeExpressADView adView) {
                                Preconditions.checkNotNull(adView, StringResolver.resolve(""));
                                AdLogger.log(StringResolver.resolve(""));
                            }

                            @Override
                            public void onADExposure(@NotNull NativeExpressADView adView) {
                                Preconditions.checkNotNull(adView, StringResolver.resolve(""));
                                AdLogger.log(StringResolver.resolve("") + adView.getMeasuredHeight());
                                listener.onShow();
                            }

                            @Override
                            public void onADClicked(@NotNull NativeExpressADView adView) {
                                Preconditions.checkNotNull(adView, StringResolver.resolve(""));
                                AdLogger.log(StringResolver.resolve("") + adView.getMeasuredHeight());
                                listener.onAdClicked();
                            }

                            // Close and leaving the app are logged without any listener call.
                            @Override
                            public void onADClosed(@NotNull NativeExpressADView adView) {
                                Preconditions.checkNotNull(adView, StringResolver.resolve(""));
                                AdLogger.log(StringResolver.resolve(""));
                            }

                            @Override
                            public void onADLeftApplication(@NotNull NativeExpressADView adView) {
                                Preconditions.checkNotNull(adView, StringResolver.resolve(""));
                                AdLogger.log(StringResolver.resolve(""));
                            }

                            @Override
                            public void onNoAD(@NotNull AdError error) {
                                Preconditions.checkNotNull(error, StringResolver.resolve(""));
                                AdLoadError adError;
                                // Four SDK codes map to named categories: 2002 to NO_FILL, 3001 to
                                // TIMEOUT, 5001 to SERVER_ERROR and 5004 to NETWORK_ERROR. Any
                                // other code becomes PARSE_ERROR with a message formatted from the
                                // code and text.
                                switch (error.getErrorCode()) {
                                    case 2002:
                                        adError = new AdLoadError(adContext, AdType.NATIVE_EXPRESS, AdErrorCode.NO_FILL, error.getErrorMsg());
                                        break;
                                    case 3001:
                                        adError = new AdLoadError(adContext, AdType.NATIVE_EXPRESS, AdErrorCode.TIMEOUT, error.getErrorMsg());
                                        break;
                                    case 5001:
                                        adError = new AdLoadError(adContext, AdType.NATIVE_EXPRESS, AdErrorCode.SERVER_ERROR, error.getErrorMsg());
                                        break;
                                    case 5004:
                                        adError = new AdLoadError(adContext, AdType.NATIVE_EXPRESS, AdErrorCode.NETWORK_ERROR, error.getErrorMsg());
                                        break;
                                    default:
                                        String message = String.format(StringResolver.resolve(""), error.getErrorCode(), error.getErrorMsg());
                                        Preconditions.checkState(message, StringResolver.resolve(""));
                                        adError = new AdLoadError(adContext, AdType.NATIVE_EXPRESS, AdErrorCode.PARSE_ERROR, message);
                                        break;
                                }

                                // setErrorMessage receives the raw SDK text in every case,
                                // including the default branch whose constructor got the formatted
                                // message.
                                adError.setErrorMessage(error.getErrorMsg());
                                // The code-and-text string is built again here for the log,
                                // independent of the switch.
                                var formattedErrorMsg = String.format(StringResolver.resolve(""), error.getErrorCode(), error.getErrorMsg());

                                Preconditions.checkState(formattedErrorMsg, StringResolver.resolve(""));
                                AdLogger.log(formattedErrorMsg);
                                AdLogger.log(StringResolver.resolve("") + adError);
                                listener.onAdError(adError);
                            }
                        });
                        // Video ads autoplay muted under policy 0, and the maximum video duration
                        // is set to 0 before the request starts.
                        var videoOption = (new VideoOption.Builder()).setAutoPlayPolicy(0).setAutoPlayMuted(true).build();

                        nativeExpressAD.setVideoOption(videoOption);
                        nativeExpressAD.setMaxVideoDuration(0);
                        // One ad is requested, matching onADLoaded's use of only the first view.
                        nativeExpressAD.loadAD(1);

                        // debug output of the slot and the ad unit id
                        String slotLogFormat = StringResolver.resolve("");
                        // The format arguments are built even when debug logging is off; only the
                        // Log.d call is gated by debugEnabled.
                        Object[] slotLogArgs = {StringResolver.resolve("") + slot};
                        if (AdLogger.debugEnabled) {
                            Log.d(AdLogger.TAG, AdLogger.formatMessage(String.format(slotLogFormat, slotLogArgs)));
                        }
                        String unitLogFormat = StringResolver.resolve("");
                        // The ad unit id logged here is the same one passed to NativeExpressAD
                        // above.
                        Object[] unitLogArgs = {StringResolver.resolve("") + this.adUnit.adUnitId};
                        if (AdLogger.debugEnabled) {
                            Log.d(AdLogger.TAG, AdLogger.formatMessage(String.format(unitLogFormat, unitLogArgs)));
                        }
                    }
                }
            }
        } else {
            // Reached only when no cached config exists, so the listener sees onAdError without a
            // preceding onStart.
            listener.onAdError(new AdLoadError(adContext, AdType.NATIVE_EXPRESS, AdErrorCode.INTERNAL_ERROR, StringResolver.resolve("")));
        }
    }

    public TencentNativeAdLoader(@NotNull Context context, @Nullable AdConfigBean.AdUnit adUnit) {
        // Java requires the super call first, so the context null check runs after BaseAdLoader
        // has already received it.
        super(context, adUnit);
        Preconditions.checkNotNull(context, StringResolver.resolve(""));
    }
}
