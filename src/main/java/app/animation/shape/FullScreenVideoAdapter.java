/*
 * Loads and plays one full-screen video ad from KsAdSDK for a configured ad unit, and reports each
 * outcome through the base adapter's callbacks. load() must run first: it needs an initialized SDK
 * and a numeric ad unit id, then asks the SDK load manager for ads and keeps the first one. A
 * listener attached to that ad forwards starts, clicks and dismissals. isReady() turns true once
 * an ad is stored, and show() plays it on the current top activity.
 */
package app.animation.shape;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FullScreenVideoAdapter extends AdAdapterBase {
    /**
     * Returned unchanged by getConfig().
     */
    @NotNull
    public final AdType placement;
    /**
     * Written only in the load callback, from the first list entry; this class never sets it back
     * to null once a non-null ad has arrived.
     */
    public KsFullScreenVideoAd videoAd;

    @Override
    public void load() {
        SdkInitManager initManager = SdkInitManager.Companion.getInstance();
        if(initManager == null) {
            Checks.throwNpe();
            throw null;
        }
        // If the SDK is not initialized yet, initialization is started with the cached config and
        // this load fails at once, so the caller has to call load() again later.
        if(!initManager.isSdkInitialized()) {
            SdkInitManager pendingManager = SdkInitManager.Companion.getInstance();
            if(pendingManager == null) {
                Checks.throwNpe();
                throw null;
            }
            pendingManager.initSdk(AdConfigManager.getCachedConfig());
            FullScreenVideoAdapter.this.onError(StringResolver.decode(""));
            return;
        }
        long placementId;
        // A non-numeric id is mapped to 0, so bad ids and a literal 0 take the same error path,
        // e.g. "abc" becomes 0 and then onError.
        try {
            placementId = Long.parseLong(adUnit.adUnitId);
        } catch (Exception e) {
            placementId = 0;
        }
        if(placementId == 0) {
            FullScreenVideoAdapter.this.onError(StringResolver.decode(""));
            return;
        }

        KsScene scene = new KsScene.Builder(placementId).build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if(loadManager == null) {
            Checks.throwNpe();
            throw null;
        }
        loadManager.loadFullScreenVideoAd(scene, new FullScreenVideoLoadListener() {
            @Override
            public void onError(int code, @NotNull String msg) {
                Checks.checkNotNull(msg, StringResolver.decode(""));
                AdLogger.info(StringResolver.decode("") + code + StringResolver.decode("") + msg);
                FullScreenVideoAdapter.this.onError(StringResolver.decode("") + code + StringResolver.decode("") + msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<? extends KsFullScreenVideoAd> list) {
                AdLogger.info(StringResolver.decode(""));
                // A null or empty list counts as a load failure; only the first ad is used and any
                // later entries are ignored.
                if(list == null || list.isEmpty()) {
                    FullScreenVideoAdapter.this.onError(StringResolver.decode(""));
                    return;
                }
                videoAd = list.get(0);
                if(videoAd == null) {
                    FullScreenVideoAdapter.this.onError(StringResolver.decode(""));
                    return;
                }
                videoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // A new listener, and so a new flag, is created for each loaded ad; it lets
                    // onPageDismiss tell a skip apart from a close without one.
                    public boolean isSkip;

                    @Override
                    public void onAdClicked() {
                        AdLogger.debug(StringResolver.decode(""));
                        onADClick();
                    }

                    @Override
                    public void onPageDismiss() {
                        AdLogger.debug(StringResolver.decode(""));
                        // Passes true when the page closes with no skip event before it, and false
                        // after onSkippedVideo has run.
                        onSkip(!isSkip);
                    }

                    @Override
                    public void onSkippedVideo() {
                        isSkip = true;
                        AdLogger.debug(StringResolver.decode(""));
                    }

                    @Override
                    public void onVideoPlayEnd() {
                    }

                    @Override
                    public void onVideoPlayError(int what, int extra) {
                    }

                    @Override
                    public void onVideoPlayStart() {
                        AdLogger.debug(StringResolver.decode(""));
                        // The base adapter learns of the impression only when playback starts, not
                        // when the ad is loaded.
                        onADShow();
                    }
                });
                onFailed(FullScreenVideoAdapter.this);
            }
        });
    }

    @Override
    public void show() {
        // With no loaded ad nothing happens; with an ad but no top activity, or one that is
        // finishing, the method only logs.
        if(videoAd != null) {
            if(ActivityTracker.getTopActivity() != null) {
                Activity activity = ActivityTracker.getTopActivity();
                if(activity == null) {
                    Checks.throwNpe();
                    throw null;
                }
                if(!activity.isFinishing()) {
                    KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                            .build();
                    AdLogger.info(StringResolver.decode(""));
                    // The field is copied to a local and checked again before it is used to show
                    // the ad.
                    KsFullScreenVideoAd videoAd = this.videoAd;
                    if(videoAd == null) {
                        Checks.throwNpe();
                        throw null;
                    }
                    videoAd.showFullScreenVideoAd(ActivityTracker.getTopActivity(), config);
                    return;
                }
            }
            AdLogger.info(StringResolver.decode(""));
        }
    }

    @Override
    public boolean isReady() {
        return videoAd != null;
    }

    @Override
    @NotNull
    public AdType getConfig() {
        return placement;
    }

    /**
     * All three arguments are checked for null after the base class has already received context
     * and adUnit.
     */
    public FullScreenVideoAdapter(@NotNull Context context, @NotNull AdConfigBean.AdUnit adUnit, @NotNull AdType placement) {
        super(context, adUnit);
        Checks.checkNotNull(context, StringResolver.decode(""));
        Checks.checkNotNull(adUnit, StringResolver.decode(""));
        Checks.checkNotNull(placement, StringResolver.decode(""));
        this.placement = placement;
    }
}
