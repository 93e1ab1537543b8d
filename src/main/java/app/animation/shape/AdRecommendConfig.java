/*
 * Reads PrefsHelper under the key ad_recommend_enabled on every isEnabled call, so nothing is
 * cached here. A missing key reads as true.
 */
package app.animation.shape;

/**
 * The user's switch for personalised ad recommendation (the Me page's toggle); on unless turned off.
 */
public class AdRecommendConfig {
    private static final AdRecommendConfig INSTANCE = new AdRecommendConfig();
    private static final String KEY_ENABLED = "ad_recommend_enabled";

    public static AdRecommendConfig instance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return PrefsHelper.getBoolean(KEY_ENABLED, true);
    }
}
