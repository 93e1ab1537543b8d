package app.animation.shape;

/**
 * Flags the app keeps for good (the free-ad reward), in the app's preferences.
 */
public final class ConfigStore {
    public static final ConfigStore instance = new ConfigStore();

    private ConfigStore() {
    }

    public void setFlag(String key) {
        PrefsHelper.putBoolean(key, true);
    }

    public boolean hasFlag(String key) {
        return PrefsHelper.getBoolean(key, false);
    }
}
