/*
 * Builds a banner as a single ImageView and loads the bottom image URL from the cached ad config
 * into it through Universal Image Loader. The view is sized from the screen width and a 220dp
 * default height, unless the request gives a positive dp size. A click re-reads the config: it
 * launches the configured package when it is installed, otherwise it shows one of two toasts. It
 * then reports the click to the listener. hintShown is the only state kept across clicks.
 */
package app.animation.shape;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdBannerView extends ShapeHolder {
    /**
     * Set once in the constructor; gets onShow from each createView call and onAdClicked from each
     * click.
     */
    public final BaseAdLoader.LoadCallback listener;
    /**
     * Stays false until the first click that reaches the toast branch; after that, clicks show the
     * second toast and log instead.
     */
    public boolean hintShown;

    @Override
    @Nullable
    public View createView(@NotNull ViewGroup parent, @NotNull AdRequestParams config) {
        Checks.checkParameterIsNotNull(parent, StringResolver.resolve(""));
        Checks.checkParameterIsNotNull(config, StringResolver.resolve(""));
        final DisplayMetrics outMetrics = new DisplayMetrics();
        Context act = ActivityTracker.getTopActivity();
        // Metrics come from the top tracked activity; with no activity, or a null service, the
        // method throws AdConfigException instead of picking a size.
        Object systemService = act != null ? act.getSystemService(StringResolver.resolve("")) : null;
        if (systemService == null) {
            throw new AdConfigException(StringResolver.resolve(""));
        }
        ((WindowManager) systemService).getDefaultDisplay().getMetrics(outMetrics);
        // Defaults are the full screen width in pixels and 220dp converted to pixels.
        int bannerWrapWidth = outMetrics.widthPixels;
        int bannerWrapHeight = AppUtil.INSTANCE.dpToPx(parent.getContext(), 220.0f);
        int width = config.width;
        int height = config.height;
        // Request sizes are in dp and override a default only when positive, so zero or a negative
        // value keeps the default.
        if (width > 0) {
            int bannerWrapWidth2 = width;
            AppUtil appUtil = AppUtil.INSTANCE;
            Context context = parent.getContext();
            Checks.checkNotNull(context, StringResolver.resolve(""));
            bannerWrapWidth = appUtil.dpToPx(context, bannerWrapWidth2);
        }
        if (height > 0) {
            int bannerWrapHeight2 = height;
            AppUtil appUtil2 = AppUtil.INSTANCE;
            Context context2 = parent.getContext();
            Checks.checkNotNull(context2, StringResolver.resolve(""));
            bannerWrapHeight = appUtil2.dpToPx(context2, bannerWrapHeight2);
        }
        AdConfigBean cachedConfig = AdConfigManager.getCachedConfig();
        AdConfigBean.BottomConfig bottomConfig = cachedConfig == null ? null : cachedConfig.bottomConfig;
        // A missing config or bottom config gives an empty URL, and a null or empty URL skips
        // image loading below, but a sized, clickable view is still built.
        String imageUrl = bottomConfig == null ? "" : bottomConfig.nativeBottomImgUrl;
        AdLogger.log(StringResolver.resolve("") + ((Object) imageUrl) + StringResolver.resolve("") + bannerWrapWidth + StringResolver.resolve("") + bannerWrapHeight);
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(bannerWrapWidth, bannerWrapHeight));
        // Any Exception during image or click setup is only logged; the view is still returned and
        // onShow still fires.
        try {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Context context3 = parent.getContext();
            Checks.checkNotNull(context3, StringResolver.resolve(""));
            ImageLoader imageLoader = ImageLoader.getInstance();
            // ImageLoader is a process-wide singleton, so it is initialized with the default
            // configuration only when nothing has set it up yet, keeping any existing
            // configuration.
            if (!imageLoader.isInited()) {
                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context3));
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                // Options cache on disk but not in memory, and downsample by powers of two into
                // ARGB_4444 to cut bitmap memory; new Handler() binds to the calling thread's
                // looper, so this must run on a looper thread.
                DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(false)
                        .delayBeforeLoading(0).cacheInMemory(false).cacheOnDisk(true)
                        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_4444)
                        .displayer(new SimpleBitmapDisplayer()).handler(new Handler()).build();
                ImageLoader.getInstance().displayImage(imageUrl, imageView, options,
                        new ImageLoadListener(imageUrl, imageView), NoOpProgressListener.INSTANCE);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The config is read again at click time, so a click follows the config
                    // current then, not the one used to build the view.
                    AdConfigBean cachedConfig2 = AdConfigManager.getCachedConfig();
                    AdLogger.log(StringResolver.resolve("") + cachedConfig2);
                    // break launched leaves this block after an app launch, skipping the toasts
                    // while still reaching onAdClicked.
                    launched:
                    {
                        if (cachedConfig2 != null) {
                            AdConfigBean.BottomConfig bottomConfig2 = cachedConfig2.bottomConfig;
                            // With no config, no bottom config or an empty guide package URL, the
                            // click only reaches the listener callback.
                            if (bottomConfig2 != null && !TextUtils.isEmpty(bottomConfig2.nativeGuidePackageUrl)) {
                                String packageName = bottomConfig2.nativeGuidePackageName;
                                if (!TextUtils.isEmpty(packageName) && packageName != null) {
                                    Context context = AppHolder.getContext();
                                    boolean installed = false;
                                    try {
                                        // Linear scan of installed packages; any Throwable from
                                        // the query leaves installed false, so a failed query
                                        // falls through to the toast path.
                                        List<PackageInfo> installedPackages = context.getPackageManager()
                                                .getInstalledPackages(0);
                                        if (installedPackages != null) {
                                            int size = installedPackages.size();
                                            for (int index = 0; index < size; index++) {
                                                if (packageName.equals(installedPackages.get(index).packageName)) {
                                                    installed = true;
                                                    break;
                                                }
                                            }
                                        }
                                    } catch (Throwable e) {
                                        e.getMessage();
                                    }
                                    // Any exception from the launch is swallowed, and the toast
                                    // branch is still skipped.
                                    if (installed) {
                                        Context launchContext = AppHolder.getContext();
                                        try {
                                            launchContext.startActivity(launchContext.getPackageManager()
                                                    .getLaunchIntentForPackage(packageName));
                                        } catch (Exception e) {
                                            // launch failures are ignored
                                        }
                                        break launched;
                                    }
                                }
                                // Reached when the package name is empty or the package is not
                                // installed; duration 0 is Toast.LENGTH_SHORT.
                                if (AdBannerView.this.hintShown) {
                                    Toast.makeText(AppHolder.getContext(), StringResolver.resolve(""), 0).show();
                                    AdLogger.log(StringResolver.resolve(""));
                                } else {
                                    Toast.makeText(AppHolder.getContext(), StringResolver.resolve(""), 0).show();
                                    AdBannerView.this.hintShown = true;
                                }
                            }
                        }
                    }
                    // Runs after every path through the block above, whether the click launched,
                    // toasted or did nothing.
                    AdBannerView.this.listener.onAdClicked();
                }
            });
        } catch (Exception e) {
            AdLogger.log(StringResolver.resolve("") + e.getMessage());
        }
        // onShow fires on every createView call, before the caller attaches the returned view.
        BaseAdLoader.LoadCallback adEventListener = this.listener;
        adEventListener.onShow();
        return imageView;
    }

    public AdBannerView(boolean flag, @NotNull BaseAdLoader.LoadCallback adEventListener) {
        Checks.checkParameterIsNotNull(adEventListener, StringResolver.resolve(""));
        this.listener = adEventListener;
    }
}
