/*
 * Wraps one native express ad view with its placement id and the ad unit used for reporting, so it
 * can be shown as a ShapeHolder item. createView detaches the ad view from any earlier parent,
 * clears the target parent, attaches video event reporting for ads of pattern type 2, renders the
 * ad and returns its view for the caller to place. Video init, ready and start events go to
 * AdReporter with posId and the unit's dspName and adUnitId; the other video events are only
 * checked or logged. A missing ad view makes createView return null.
 */
package app.animation.shape;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 广告实体
 */
public final class NativeAdItem extends ShapeHolder {

    @Nullable
    public final NativeExpressADView adView;

    public final String posId;

    public final AdConfigBean.AdUnit reportInfo;

    /**
     * The context is only checked, never stored; adView may be null and is handled later in
     * createView.
     */
    public NativeAdItem(@NotNull Context context,
                        @Nullable NativeExpressADView adView,
                        @NotNull String posId,
                        @NotNull AdConfigBean.AdUnit info) {
        super();
        Checks.checkNotNull(context, AdStrDecoder.decode(""));
        Checks.checkNotNull(posId, AdStrDecoder.decode(""));
        Checks.checkNotNull(info, AdStrDecoder.decode(""));
        this.adView = adView;
        this.posId = posId;
        this.reportInfo = info;
    }

    /**
     * A constant flag set, the same for every ad item.
     */
    @Override
    public int getFlags() {
        return 0x10000080;
    }

    @Nullable
    @Override
    public View createView(@NotNull ViewGroup parent, @NotNull AdRequestParams config) {
        Checks.checkNotNull(parent, AdStrDecoder.decode(""));
        Checks.checkNotNull(config, AdStrDecoder.decode(""));
        AdLogger.info(AdStrDecoder.decode(""));
        if (null == adView) {
            AdLogger.error(AdStrDecoder.decode(""));
            return null;
        }
        // Clears whatever the target container showed before, so the returned ad view is meant to
        // be its only content.
        if (parent.getChildCount() > 0) {
            parent.removeAllViews();
        }
        // An Android view may have only one parent, and adding one that still has a parent throws,
        // so the previous container is emptied first; this also drops every other child that
        // container held.
        if (null != adView.getParent()) {
            ViewParent parentNest = adView.getParent();
            if (null == parentNest) {
                throw new AdConfigException(AdStrDecoder.decode(""));
            }
            ViewGroup group = (ViewGroup) parentNest;
            if (group.getChildCount() > 0) {
                group.removeAllViews();
            }
        }
        AdData data = adView.getBoundData();
        Checks.checkExpressionValueIsNotNull(data, AdStrDecoder.decode(""));
        // Only ads whose bound data reports pattern type 2 get a media listener; all others render
        // without video callbacks.
        if (data.getAdPatternType() == 2) {
            adView.setMediaListener(new NativeExpressMediaListener() {
                @Override
                public void onVideoInit(@NotNull NativeExpressADView nativeExpressADView) {
                    Checks.checkNotNull(nativeExpressADView, AdStrDecoder.decode(""));
                    // Init, ready and start reports all take posId and the same two unit fields,
                    // with null in the same two slots.
                    AdReporter.reportVideoInit(posId, null,
                            reportInfo.dspName, reportInfo.adUnitId, null);
                }

                @Override
                public void onVideoLoading(@NotNull NativeExpressADView nativeExpressADView) {
                    Checks.checkNotNull(nativeExpressADView, AdStrDecoder.decode(""));
                }

                @Override
                public void onVideoReady(@NotNull NativeExpressADView nativeExpressADView, long l) {
                    Checks.checkNotNull(nativeExpressADView, AdStrDecoder.decode(""));
                    AdLogger.info(AdStrDecoder.decode("") + l);
                    AdReporter.reportVideoReady(posId, null,
                            reportInfo.dspName, reportInfo.adUnitId, null);
                }

                @Override
                public void onVideoStart(@NotNull NativeExpressADView nativeExpressADView) {
                    Checks.checkNotNull(nativeExpressADView, AdStrDecoder.decode(""));
                    AdLogger.info(AdStrDecoder.decode(""));
                    AdReporter.reportVideoStart(posId, null,
                            reportInfo.dspName, reportInfo.adUnitId, null);
                }

                @Override
                public void onVideoPause(@NotNull NativeExpressADView nativeExpressADView) {
                    Checks.checkNotNull(nativeExpressADView, AdStrDecoder.decode(""));
                }

                @Override
                public void onVideoComplete(@NotNull NativeExpressADView nativeExpressADView) {
                    Checks.checkNotNull(nativeExpressADView, AdStrDecoder.decode(""));
                    AdLogger.info(AdStrDecoder.decode(""));
                }

                @Override
                public void onVideoError(@NotNull NativeExpressADView nativeExpressADView, @NotNull AdError adError) {
                    Checks.checkNotNull(nativeExpressADView, AdStrDecoder.decode(""));
                    Checks.checkNotNull(adError, AdStrDecoder.decode(""));
                    // Video errors are only logged with their message and are never reported.
                    AdLogger.info(AdStrDecoder.decode("") + adError.getErrorMsg());
                }

                @Override
                public void onVideoPageOpen(@NotNull NativeExpressADView nativeExpressADView) {
                    Checks.checkNotNull(nativeExpressADView, AdStrDecoder.decode(""));
                }

                @Override
                public void onVideoPageClose(@NotNull NativeExpressADView nativeExpressADView) {
                    Checks.checkNotNull(nativeExpressADView, AdStrDecoder.decode(""));
                }

                @Override
                public void onVideoCached(@NotNull NativeExpressADView nativeExpressADView) {
                    Checks.checkNotNull(nativeExpressADView, AdStrDecoder.decode(""));
                }
            });
        }
        // render runs on every createView call, including when an ad view is reused after being
        // attached elsewhere.
        adView.render();
        AdLogger.error(AdStrDecoder.decode(""));
        return adView;
    }
}
