/*
 * Loads a single config-feed ad through the KsAdSDK load manager and reports outcomes to a
 * LoadCallback. loadAd first rejects a unit with no id and makes sure the SDK is initialised. It
 * then works out an ad width from the unit's configured size, the request, or the current
 * activity's screen, and parses the unit id into a numeric scene id. Only when all of these
 * succeed does it call onStart and send the request. The anonymous listener hands the first
 * returned ad to the callback wrapped in a FeedAdHolder, or turns SDK errors and empty results
 * into AdLoadError values.
 */
package app.animation.shape;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final  class ConfigFeedAdLoader extends BaseAdLoader {
    public int randomBound = 12333;

    /**
     * Identifies this loader as CONFIG_FEED, the same constant stamped on each AdLoadError it
     * creates.
     */
    @NotNull @Override public AdConstants getAdType() {
        return AdConstants.CONFIG_FEED;
    }

    public ConfigFeedAdLoader(@NotNull Context context, @NotNull AdConfigBean.AdUnit adUnit) {
        super(context, adUnit);
        Checks.checkNotNull(context, StringResolver.resolve(""));
        Checks.checkNotNull(adUnit, StringResolver.resolve(""));
    }

    /**
     * Early rejections call onAdError and return before anything is requested; onStart fires only
     * once every local check has passed.
     */
    @Override
    public void loadAd(@NotNull AdContext adContext,@NotNull AdRequestParams adRequestParams,@NotNull  final LoadCallback callback) {
        Checks.checkNotNull(adContext, StringResolver.resolve(""));
        Checks.checkNotNull(adRequestParams, StringResolver.resolve(""));
        Checks.checkNotNull(callback, StringResolver.resolve(""));
        AdConfigBean.AdUnit adUnit = this.adUnit;
        // A unit with no id fails at once with ERROR_CONFIG, before the SDK is touched.
        if (adUnit != null){
            if (adUnit.adUnitId == null) {
                AdLoadError adLoadError = new AdLoadError(adContext, AdConstants.CONFIG_FEED, AdErrorCode.ERROR_CONFIG, StringResolver.resolve(""));
                callback.onAdError(adLoadError);
                // the random results are discarded
                Random r = new Random();
                int roll = r.nextInt(randomBound);
                int bound = roll > 10 ? 12 : 11122;
                r.nextInt(bound);

                return;
            }
        }
        SdkInitManager sdkInitManager = SdkInitManager.Companion.getInstance();
        if(sdkInitManager == null) Checks.fail();
        // If the SDK is not ready, initSdk is called with the cached config, yet this request
        // still fails with ERROR_CONFIG and returns, so the caller has to load again afterwards.
        if(!sdkInitManager.isSdkInitialized()) {
            SdkInitManager sdkInitManager2 = SdkInitManager.Companion.getInstance();
            if(sdkInitManager2 == null) Checks.fail();
            sdkInitManager2.initSdk(AdConfigManager.getCachedConfig());
            AdLoadError adLoadError = new AdLoadError(adContext, AdConstants.CONFIG_FEED, AdErrorCode.ERROR_CONFIG, StringResolver.resolve(""));
            callback.onAdError(adLoadError);
            return;
        }
        int width1 = 0;
        DisplayMetrics dm = new DisplayMetrics();

        Object systemService;
        {
            // Screen metrics come from the currently tracked activity, not from this loader's own
            // context.
            Context it = ActivityTracker.getCurrentActivity();
            if (it != null) {
                systemService = it.getSystemService(StringResolver.resolve(""));
            } else {
                systemService = null;
            }
            // With no current activity, or no service from it, loading aborts by throwing
            // AdConfigException rather than going through the callback.
            if (systemService == null) {
                throw new AdConfigException(StringResolver.resolve(""));
            } else {
                Display display = ((WindowManager) systemService).getDefaultDisplay();
                display.getMetrics(dm);
                width1 = dm.widthPixels;

                AppUtil appUtil = AppUtil.INSTANCE;
                Context context = this.getContext();
                Checks.checkExpressionValueNotNull(context, StringResolver.resolve(""));
                // The pixel width is converted to dp so it can stand in for adSizeWidth, which is
                // later treated as dp.
                width1 = appUtil.pxToDp(context, width1);
                int adSizeWidth = adUnit.getAdSizeWidth();
                adUnit.getAdSizeHeight();
                int requestWidth = adRequestParams.width;
                // A configured width of Integer.MIN_VALUE or 0 counts as unset. The request width
                // is then used unless it is -1, otherwise the screen width. For example, with no
                // configured width a request width of 320 gives 320, and -1 gives the screen width
                // in dp.
                if (adSizeWidth == Integer.MIN_VALUE || adSizeWidth == 0) {
                    if (requestWidth != -1) adSizeWidth = requestWidth;
                    else adSizeWidth = width1;
                }
                // The unit id must parse as a long. A non-numeric id such as "abc" throws, the
                // exception is swallowed, and sceneId stays 0, so it is rejected below just like
                // an id of "0".
                long sceneId = 0;
                try {
                    String str = adUnit.adUnitId;
                    if (str != null) {
                        Long parseLong = Long.parseLong(str);
                        sceneId = parseLong.longValue();
                    }
                } catch (Exception e) {

                }

                if (sceneId == 0) {
                    AdLoadError adLoadError = new AdLoadError(adContext, AdConstants.CONFIG_FEED, AdErrorCode.ERROR_CONFIG, StringResolver.resolve(""));
                    callback.onAdError(adLoadError);
                    return;
                }
                int contextWidth = 0;
                // A width of 0 or 1 means full width: the display's pixel width is used as is. Any
                // other value is treated as dp and converted to pixels, so 320 goes through
                // dpToPx.
                if (adSizeWidth == 0 || adSizeWidth == 1) {
                    Context context2 = this.getContext();
                    Checks.checkExpressionValueNotNull(context2, StringResolver.resolve(""));
                    Resources resources = context2.getResources();
                    Checks.checkExpressionValueNotNull(resources, StringResolver.resolve(""));
                    float value = resources.getDisplayMetrics().density;

                    Resources resources2 = context2.getResources();

                    Checks.checkExpressionValueNotNull(resources2, StringResolver.resolve(""));
                    contextWidth = (int) (float) resources2.getDisplayMetrics().widthPixels;

                } else {
                    AppUtil appUtil2 = AppUtil.INSTANCE;
                    Context context4 = this.getContext();
                    Checks.checkExpressionValueNotNull(context4, StringResolver.resolve(""));
                    contextWidth = appUtil2.dpToPx(context4, (float) adSizeWidth);
                }
                // calSize is in pixels; it is logged and becomes the scene width.
                int calSize = contextWidth;

                AdLogger.log(StringResolver.resolve("") + calSize);
                callback.onStart();

                final KsScene scene = new KsScene.Builder(sceneId).width(calSize).build();

                KsLoadManager loadManager = KsAdSDK.getLoadManager();

                if(loadManager == null)Checks.fail();
                // The SDK reports back through this listener, which uses the callback and
                // adContext captured from the enclosing call.
                loadManager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                    // SDK failures become ERROR_LOAD errors whose message is formatted from the
                    // numeric code and the SDK text in the default locale.
                    @Override public void onError(int code, @NotNull String msg) {
                        Checks.checkNotNull(msg, StringResolver.resolve(""));
                        AdLogger.log(StringResolver.resolve("") + code + StringResolver.resolve("") + msg);
                        LoadCallback errorCallback = callback;
                        AdContext adContext1 = adContext;
                        AdConstants adConstants = AdConstants.CONFIG_FEED;
                        AdErrorCode errorCode = AdErrorCode.ERROR_LOAD;
                        Locale locale = Locale.getDefault();
                        Checks.checkExpressionValueNotNull(locale, StringResolver.resolve(""));

                        // Arrays.copyOf only copies the two-element argument array, so the format
                        // receives code first, then msg.
                        String format = String.format(locale, StringResolver.resolve(""), Arrays.copyOf(new Object[]{Integer.valueOf(code), msg}, 2));
                        Checks.checkExpressionValueNotNull(format, StringResolver.resolve(""));
                        AdLoadError adLoadError = new AdLoadError(adContext1, adConstants, errorCode, format);
                        errorCallback.onAdError(adLoadError);
                    }

                    /**
                     * 广告加载成功回调
                     *
                     * @param list 广告列表
                     */
                    @Override public void onFeedAdLoad(@Nullable List<? extends KsFeedAd> list) {
                        AdLogger.log(StringResolver.resolve(""));
                        // Only the first ad is used even if several arrive; a null or empty list
                        // is reported as EMPTY.
                        if (list != null && !(list.isEmpty())){
                            KsFeedAd ksFeedAd = list.get(0);
                            LoadCallback loadCallback = callback;
                            FeedAdHolder feedHolder = new FeedAdHolder(ksFeedAd, loadCallback);
                            loadCallback.onAdLoaded(feedHolder);
                        } else {
                            callback.onAdError(new AdLoadError(adContext, AdConstants.CONFIG_FEED, AdErrorCode.EMPTY, StringResolver.resolve("")));
                        }
                    }
                });
            }
        }
    }
}
