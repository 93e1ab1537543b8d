/*
 * Cannot be instantiated. getCachedConfig reads AdConfigProvider.INSTANCE directly, so callers
 * must handle a null config.
 */
package app.animation.shape;

/**
 * The ad config the loaders read: the one AdConfigProvider holds, null until it is fetched.
 */
public final class AdConfigManager {
    private AdConfigManager() {
    }

    public static AdConfigBean getCachedConfig() {
        return AdConfigProvider.INSTANCE.getConfig();
    }
}
