package app.animation.shape;

/** Makes the app configuration the download facade uses when it has none. */
public class DefaultConfigs {
    public static ConfigHolder create() {
        return new ConfigHolder();
    }
}
