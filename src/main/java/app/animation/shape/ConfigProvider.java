/*
 * Pairs an empty nested Config interface with a getConfig accessor.
 */
package app.animation.shape;

public class ConfigProvider {
    public Config getConfig() {
        throw null;
    }

    public interface Config {
    }
}
