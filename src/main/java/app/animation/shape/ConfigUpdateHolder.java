/*
 * Keeps config entries by key in a lazily created process-wide singleton that starts a background
 * handler thread. Lookups lock on the instance. The nested Config class groups the settings for
 * one entry, with a default update scheduler.
 */
package app.animation.shape;

import android.content.Context;
import android.os.HandlerThread;

import java.util.HashMap;

/**
 * Singleton holding config entries by key, with a background handler thread.
 */
public class ConfigUpdateHolder<T extends BytePayload> {
    /**
     * Volatile so the double-checked locking in getInstance never returns a partly built instance.
     */
    public static volatile ConfigUpdateHolder instance;
    public HandlerThread thread;

    public ConfigEntry<T> getConfig(String key) {
        synchronized (this) {
            // A null or empty key returns null, just as a missing key does.
            if (key == null || key.isEmpty()) {
                return null;
            }
            if (configMap.containsKey(key)) {
                return configMap.get(key);
            }
            return null;
        }
    }

    public volatile HashMap<String, ConfigEntry<T>> configMap = new HashMap<>();

    public ConfigUpdateHolder() {
        // The thread is started here, so it is running as soon as the instance exists.
        thread = new HandlerThread("ConfigUpdateHolder", 1);
        thread.start();
    }

    public static ConfigUpdateHolder getInstance() {
        if (instance == null) {
            synchronized (ConfigUpdateHolder.class) {
                if (instance == null) {
                    instance = new ConfigUpdateHolder<>();
                }
            }
        }
        return instance;
    }

    public interface ErrorCallback {
        void onError(int code, String message);
    }

    public static class Config<T extends BytePayload> {
        public Context context;
        public ErrorCallback errorCallback;
        public String key;
        public ConfigFetcher<T> fetcher;
        public long updateInterval;
        public long retryInterval;
        /**
         * Each Config gets its own default scheduler unless the field is replaced.
         */
        public UpdateScheduler scheduler = new DefaultUpdateScheduler();

        public Context getContext() {
            return context;
        }
    }
}
