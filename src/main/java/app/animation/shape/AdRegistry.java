/*
 * Keeps one shared map from string keys to ad listeners, reached through a lazily created
 * instance. Register adds entries, and a later call with the same key replaces the earlier
 * listener.
 */
package app.animation.shape;

import java.util.HashMap;
import java.util.Map;

public class AdRegistry {

    public static class SingletonHolder {
        public static final AdRegistry INSTANCE = new AdRegistry();
    }

    public AdRegistry() {
        new HashMap<>();
        this.adCache = new HashMap<String, AdCacheManager.AdListener>();
        new HashMap<>();
    }

    /**
     * The holder class is only initialized on the first call, so INSTANCE is built then, once,
     * under the JVM's class-initialization locking.
     */
    public static AdRegistry getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void register(String key, AdCacheManager.AdListener value) {
        this.adCache.put(key, value);
    }

    public void release(String key) {
    }

    public Map<String, AdCacheManager.AdListener> adCache;
    static {
        StringLookup.lookup("");
    }

}
