/*
 * Singleton with a private constructor. config is volatile, so a config set on one thread is seen
 * by the next read on any other. hasConfig checks it for null, setConfig(null) clears it, and
 * getProvider returns this same instance.
 */
package app.animation.shape;

/**
 * Holds the ad config (AdConfigBean) once it has been fetched.
 */
public final class AdConfigProvider {
    public static final AdConfigProvider INSTANCE = new AdConfigProvider();

    private volatile AdConfigBean config;

    private AdConfigProvider() {
    }

    public AdConfigProvider getProvider() {
        return this;
    }

    public boolean hasConfig() {
        return config != null;
    }

    public AdConfigBean getConfig() {
        return config;
    }

    public void setConfig(AdConfigBean config) {
        this.config = config;
    }
}
