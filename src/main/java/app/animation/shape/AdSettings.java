/*
 * Describes one ad for callers: its content, media and landing URLs, download task, timing,
 * tracking flags and lifecycle state, plus mutators such as markWatched, refreshAd and release.
 * The two static hooks bracket SDK startup. beforeInit hands the app context to DownloadGlobal.
 * afterInit asks AdModelManager to set up its native models.
 */
package app.animation.shape;

import com.ss.android.socialbase.downloader.c.sy;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface AdSettings {

    int getSlotCount();

    String getAdId();

    int getAdPriority();

    String getAdTitle();

    String getAdDescription();

    String getAdIconUrl();

    String getAdCoverUrl();

    List<String> getImageUrls();

    String getAdVideoUrl();

    String getAdLandingUrl();

    sy getDownloadTask();

    boolean isAutoInstall();

    boolean isDownloading();

    List<String> getTrackUrls();

    void markWatched();

    boolean isAdAvailable();

    void refreshAd();

    int getAdStyle();

    int getRetryCount();

    boolean isSkippable();

    boolean isVisible();

    boolean isClickable();

    long getStartTime();

    long getExpireTime();

    long getAdDuration();

    String getAdSource();

    boolean isReported();

    String getAdUrl();

    String getAdPackageName();

    String getAdDeepLink();

    JSONObject getAdMetaJson();

    AdSlot2 getAdSlot();

    AdSdkConfig getAdSdkConfig();

    boolean isOfflineReady();

    boolean isTrackingEnabled();

    JSONObject getExtraJson();

    /**
     * Returns an AdSettings carrying the given source; whether that is this instance or another
     * depends on the implementation.
     */
    AdSettings withAdSource(String adSource);

    Map<String, String> getHeaders();

    String getAdTag();

    String getAdVersion();

    boolean isLoaded();

    boolean isExpired();

    void release();

    // Before the SDKs start: the ad download module gets the app context.
    static void beforeInit() {
        DownloadGlobal.initContext(AppHolder.getContext());
    }

    // After the SDKs are started: the download module loads the downloaded ad apps it keeps.
    static void afterInit() {
        AdModelManager.getInstance().initNativeModels();
    }
}
