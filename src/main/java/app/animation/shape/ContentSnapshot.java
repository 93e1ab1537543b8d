/*
 * Wraps an expiry value and three parts (content, info, state) and answers every AdRequest method
 * by delegating to one of those parts or returning a fixed value. needsRefresh reports a zero
 * expiry or a missing part, and isUsable builds on it by also checking the parts' concrete types.
 * The getters other than the two expiry checks dereference their part directly, so callers should
 * confirm needsRefresh is false first.
 */
package app.animation.shape;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import org.json.JSONObject;

public class ContentSnapshot implements AdRequest {

    public long expiresAt;
    public AdSettings content;
    public AppInfo info;
    public AdConfig2 state;
    public AdInfo2 metadata;

    /**
     * Leaves every part null and expiresAt at 0, so needsRefresh returns true until the fields are
     * assigned.
     */
    public ContentSnapshot() {
    }

    /**
     * The metadata field is not set here and stays null.
     */
    public ContentSnapshot(long expiresAt, @NonNull AdSettings content, @NonNull AppInfo info, @NonNull AdConfig2 state) {
        this.expiresAt = expiresAt;
        this.content = content;
        this.info = info;
        this.state = state;
    }

    /**
     * True when expiresAt is 0 or any part is null; short-circuiting means isOfflineReady is
     * reached only with non-null content. The last clause adds negative expiry only for
     * offline-ready content: expiresAt -5 gives true when offline-ready and false otherwise.
     */
    public boolean needsRefresh() {
        return expiresAt == 0 || content == null || info == null || state == null || (content.isOfflineReady() && expiresAt <= 0);
    }

    @Override
    public String getAdSdkConfigValue() {
        // Returns null when the content has no ad SDK config, rather than failing on the nested
        // value.
        return content.getAdSdkConfig() != null ? content.getAdSdkConfig().getValue() : null;
    }

    @Override
    public boolean isOfflineReady() {
        return content.isOfflineReady();
    }

    @Override
    public String getAdIconUrl() {
        return content.getAdIconUrl();
    }

    @Override
    public JSONObject getConfigJson() {
        return info.getConfigJson();
    }

    @Override
    public String getAdSource() {
        return content.getAdSource();
    }

    @Override
    public AppInfo getAppInfo() {
        return info;
    }

    @Override
    public Object getTimeCost() {
        return info.getTimeCost();
    }

    @Override
    public int getAdStyle() {
        // A state hit count of exactly 2 forces style 2 whatever the content says; any other count
        // uses the content's own style.
        return state.getHitCount() == 2 ? 2 : content.getAdStyle();
    }

    @Override
    public JSONObject getExtraJson() {
        return content.getExtraJson();
    }

    @Override
    public long getStartTime() {
        return content.getStartTime();
    }

    @Override
    public int getMaxKeep() {
        return info.getMaxKeep();
    }

    @Override
    public List<String> getImageUrls() {
        return content.getImageUrls();
    }

    @Override
    public JSONObject getInfoExtraJson() {
        return info.getExtraJson();
    }

    @Override
    public long getExpireTime() {
        return content.getExpireTime();
    }

    @Override
    public int getReservedValue() {
        // Always 0; no part is consulted.
        return 0;
    }

    @Override
    public AdSettings getDialogRequest() {
        return content;
    }

    @Override
    public String getHcId() {
        return info.getHcId();
    }

    @Override
    public String getDeviceModel() {
        return info.getDeviceModel();
    }

    @Override
    public String getAdLandingUrl() {
        return content.getAdLandingUrl();
    }

    @Override
    public boolean isUploaded() {
        return info.isUploaded();
    }

    @Override
    public AdConfig2 getAdConfig() {
        return state;
    }

    @Override
    public boolean isKeepAlive() {
        return state.isKeepAlive();
    }

    @Override
    public JSONObject getAdMetaJson() {
        return content.getAdMetaJson();
    }

    @Override
    public boolean w() {
        return state.isEnabled();
    }

    /**
     * needsRefresh runs first so the checks below never see a null part. Offline-ready content
     * needs all three parts to be the concrete implementation types and a non-empty icon URL;
     * otherwise only the content type matters, so an online DialogRequestImpl with an empty icon
     * URL is still usable.
     */
    public boolean isUsable() {
        if (needsRefresh()) {
            return false;
        }
        if (content.isOfflineReady()) {
            return content instanceof DialogRequestImpl && !TextUtils.isEmpty(content.getAdIconUrl()) && info instanceof AppInfoImpl && state instanceof AdConfigImpl;
        }
        return content instanceof DialogRequestImpl;
    }
}
