/*
 * Adapts several SDK ad loaders to the callback types AdManager expects. Each register method
 * hands AdManager an anonymous loader. When that loader is invoked, it builds the SDK ad object,
 * attaches a listener that forwards load, click, error and close events to the supplied callback,
 * and starts loading. A loaded result is wrapped in a small display object whose show or render
 * call goes back to the SDK response. registerAll runs every registration, and the shown code
 * keeps no state between them.
 */
package app.animation.shape;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.mk.uu.voice.change.speaker.ads.R;

public class AdLauncher {

    /**
     * Runs the five registrations one after another; each only hands a factory to AdManager, so no
     * ad loads here.
     */
    public static void registerAll() {
        registerSplashAd();
        registerInterstitialAd();
        registerRewardedAd();
        registerNativeAd();
        registerBannerAd();
    }

    /**
     * Registers through registerRewardLoader a loader built on SplashAd for the given activity and
     * id.
     */
    public static void registerInterstitialAd() {
        AdManager.registerRewardLoader(new SplashLoader() {
            @Override
            public void load(Activity activity, String id, final AdEventObserver callback) {
                SplashAd adLoader = new SplashAd(activity, id);
                adLoader.setAdListener(new SplashAd.AdListener() {
                    @Override
                    public void onAdLoaded(final AdResponse response) {
                        // The response is captured so the AdView can show it later, into whichever
                        // container the caller passes.
                        callback.onAdLoaded(new AdView() {
                            @Override
                            public void show(ViewGroup container) {
                                response.show(container);
                            }
                        });
                    }

                    @Override
                    public void onAdClicked() {
                        callback.onAdClicked();
                    }

                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                    }

                    @Override
                    public void onAdClosed() {
                        callback.onAdDismiss();
                    }

                    // Like onAdClosed, this event reaches the callback as onAdDismiss, so the
                    // callback cannot tell the two apart.
                    @Override
                    public void onAdReady() {
                        callback.onAdDismiss();
                    }

                });
                // Called after setAdListener, so the listener is already attached when loading
                // begins.
                adLoader.load();
            }
        });
    }

    /**
     * Registers through registerCommonInter a callback whose compress method loads an
     * InterstitialAdLoader for the given context and ad id.
     */
    public static void registerBannerAd() {
        AdManager.registerCommonInter(new PictureCompressCallback() {
            @Override
            public void compress(Context context, String adId, final AdCallback2 callback) {
                InterstitialAdLoader adLoader = new InterstitialAdLoader(context, adId);
                adLoader.setListener(new InterstitialAdLoader.AdLoadListener() {

                    @Override
                    public void onAdFailedToLoad(AdLoadError adError) {
                        // The load error object is reduced to its toString text, because the
                        // callback only accepts a string.
                        callback.onError(adError.toString());
                    }

                    @Override
                    public void onAdClicked() {
                        callback.onClick();
                    }

                    @Override
                    public void onAdClosed() {
                        callback.onAdClosed();
                    }

                    @Override
                    public void onAdLoaded(final AdEvent adapter) {
                        // Showing takes no container; the wrapped AdInfo simply delegates to the
                        // loaded adapter's show.
                        callback.onLoad(new AdInfo() {
                            @Override
                            public void show() {
                                adapter.show();
                            }
                        });
                    }

                });
                adLoader.load(1);
            }
        });
    }

    /**
     * Registers through registerSplashLoader a hook that only passes the activity to
     * ActivityTracker and loads no ad.
     */
    public static void registerSplashAd() {
        AdManager.registerSplashLoader(new CommonInter() {

            @Override
            public void register(Activity activity) {
                ActivityTracker.registerListener(activity);
            }
        });
    }

    public static void registerNativeAd() {
        AdManager.registerInterLoader(new AssetLoader() {
            @Override
            public void load(Context context, String adId, int w, int h, final NativeAdCallback callback) {
                // The native ad always renders with this fixed layout resource, whatever ad id is
                // passed.
                final NativeAd nativeAd = new NativeAd(context, adId, R.layout.voice_layout_native_ad_view_sample);
                nativeAd.setAdListener(new NativeAd.AdCallback() {
                    @Override
                    public void onAdError(AdLoadError error) {
                        callback.onError(error.toString());
                    }

                    @Override
                    public void onAdClicked() {
                        callback.onAdClicked();
                    }

                    @Override
                    public void onAdLoaded(final NativeAdNode node) {
                        callback.onAdLoaded(new NativeViewProvider() {
                            @Override
                            public void renderInto(ViewGroup container) {
                                node.showAd(container);
                            }
                        });
                    }
                });
                // A non-positive width or height means fill the parent. For example, w=0 and h=250
                // gives MATCH_PARENT by 250, while w=320 and h=-1 gives 320 by MATCH_PARENT.
                nativeAd.setSize(w <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : w,
                        h <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : h);
                nativeAd.load(1);
            }
        });
    }

    /**
     * Registers through registerNativeLoader a RewardLoader backed by AdCacheManager.loadAd, which
     * starts loading at once with no separate loader object.
     */
    public static void registerRewardedAd() {
        AdManager.registerNativeLoader(new RewardLoader() {
            @Override
            public void load(Context context, String id, final AdEventListener adCallback) {
                AdCacheManager.loadAd(context, id, new AdCacheManager.AdListener() {
                    @Override
                    public void onLoaded(final ErrorInfo info) {
                        // The loaded ErrorInfo is captured so the RewardedAdShower can call its
                        // show later.
                        adCallback.onAdLoaded(new RewardedAdShower() {
                            @Override
                            public void show() {
                                info.show();
                            }
                        });
                    }

                    @Override
                    public void onClick() {
                        adCallback.onClick();
                    }

                    @Override
                    public void onError(String error) {
                        adCallback.onError(error);
                    }

                    @Override
                    public void onShow() {
                        adCallback.onShow();
                    }

                    @Override
                    public void onResult(boolean result) {
                        // The boolean result is passed on unchanged as a change in ready state.
                        adCallback.onReadyChanged(result);
                    }
                });
            }
        });
    }

}
