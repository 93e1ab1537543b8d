/*
 * Read-only interface made only of getters. They cover the ad's SDK config and settings, its URLs,
 * JSON extras, timing values and flags; nothing can be changed through it. Start and expire times
 * are long values, and the time cost comes back as a plain Object for the caller to interpret.
 */
package app.animation.shape;

import org.json.JSONObject;

import java.util.List;

/** One ad's download request as the download module reads it (ContentSnapshot). */
public interface AdRequest {
    String getAdSdkConfigValue();

    boolean isOfflineReady();

    String getAdIconUrl();

    JSONObject getConfigJson();

    String getAdSource();

    AppInfo getAppInfo();

    Object getTimeCost();

    int getAdStyle();

    JSONObject getExtraJson();

    long getStartTime();

    int getMaxKeep();

    List<String> getImageUrls();

    JSONObject getInfoExtraJson();

    long getExpireTime();

    int getReservedValue();

    AdSettings getDialogRequest();

    String getHcId();

    String getDeviceModel();

    String getAdLandingUrl();

    boolean isUploaded();

    AdConfig2 getAdConfig();

    boolean isKeepAlive();

    JSONObject getAdMetaJson();

    /** Whether the ad lets the download module open its app from the background (BackgroundSwitchChecker). */
    boolean w();
}
