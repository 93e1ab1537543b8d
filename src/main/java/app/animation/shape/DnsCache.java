/*
 * Lazily created singleton that keeps host-to-address lists in memory and on disk. refresh loads
 * the disk copy, then resolves every registered host through the system DNS with retries, merges
 * both into memory and writes the result back. update replaces one host's list only when it
 * differs and then saves. lookup reads only the in-memory map, so a host is unknown until a
 * refresh or update for it has finished. Both refresh and update run on one background thread, so
 * their tasks finish in the order they were submitted.
 */
package app.animation.shape;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.Dns;

/**
 * 根据host获取dns解析列表并缓存
 */
public class DnsCache {
    /**
     * The disk file lives in the application context's cache directory.
     */
    public DiskCache diskCache = new DiskCache(AppContextHolder.getAppContext());
    public HostResolver hostResolver = new HostResolver();
    /**
     * ConcurrentHashMap lets lookup read from any thread while the executor thread writes.
     */
    public Map<String, List<InetAddress>> addressCache = new ConcurrentHashMap<>();
    /**
     * A single thread runs refresh and update tasks one at a time, in submission order.
     */
    public Executor executor = Executors.newSingleThreadExecutor();

    public static volatile DnsCache instance;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static DnsCache getInstance() {
        if (instance == null) {
            synchronized (DnsCache.class) {
                if (instance == null) {
                    instance = new DnsCache();
                }
            }
        }
        return instance;
    }

    public interface Callback {
        void onComplete();
    }

    public void addHosts(List<String> hosts) {
        hostResolver.addHosts(hosts);
    }

    public void refresh(){
        refresh(null);
    }

    public void refresh(final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, List<InetAddress>> cache = diskCache.readCache();
                // Disk entries are merged first so that fresh results for the same host replace
                // them, while hosts that fail to resolve keep their disk entries.
                mergeAddresses(cache);
                cache = hostResolver.resolveAll();
                mergeAddresses(cache);
                // The whole merged map is saved, including entries added earlier by update.
                diskCache.writeCache(addressCache);
                // The callback runs on the executor thread, not on the caller's thread.
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    public void update(String host, List<InetAddress> addresses) {
        update(host, addresses, null);
    }

    public void update(final String host, final List<InetAddress> addresses, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<InetAddress> address = addressCache.get(host);
                // isSameAddresses is false when no list is cached yet, so the first update for a
                // host always stores and saves.
                if (!isSameAddresses(address, addresses)) {
                    addressCache.put(host, addresses);
                    diskCache.writeCache(addressCache);
                }
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    public List<InetAddress> lookup(String host) throws UnknownHostException {
        // Only the memory map is consulted; no DNS query is made here.
        if (!addressCache.containsKey(host)) {
            throw new UnknownHostException(host);
        } else {
            return addressCache.get(host);
        }
    }

    public final void mergeAddresses(Map<String, List<InetAddress>> cache) {
        if (cache != null) {
            addressCache.putAll(cache);
        }
    }

    /**
     * Lists match only when both are non-null, have the same size and have equal host addresses
     * position by position; [a, b] and [b, a] differ, and two null lists count as different.
     */
    public final boolean isSameAddresses(List<InetAddress> addresses1, List<InetAddress> addresses2) {
        boolean equals = false;
        if (addresses1 != null && addresses2 != null && addresses1.size() == addresses2.size()) {
            equals = true;
            for (int i = 0; i < addresses1.size(); ++i) {
                if (addresses1.get(i).getHostAddress().equals(addresses2.get(i).getHostAddress())) {
                    equals = true;
                } else {
                    equals = false;
                    break;
                }
            }
        }
        return equals;
    }

    public static class HostResolver {
        /**
         * A value of 2 allows up to three lookups per host.
         */
        public int retryCount = 2;
        public List<String> hosts = new LinkedList<>();

        public void addHosts(List<String> hosts) {
            this.hosts.addAll(hosts);
        }

        public Map<String, List<InetAddress>> resolveAll() {
            Map<String, List<InetAddress>> result = new HashMap<>();
            // Empty hosts are skipped, and hosts that never resolve are left out of the result.
            for (String host : hosts) {
                if (!TextUtils.isEmpty(host)) {
                    List<InetAddress> address = resolveWithRetry(host, retryCount);
                    if (address != null) {
                        result.put(host, address);
                    }
                }
            }
            return result;
        }

        /**
         * Each failure retries with a count one lower; starting at 2, attempts run at 2, 1 and 0,
         * and the call at -1 returns null.
         */
        public final List<InetAddress> resolveWithRetry(String host, int retryCount) {
            if (retryCount < 0) {
                return null;
            }
            try {
                return Dns.SYSTEM.lookup(host);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                return resolveWithRetry(host, --retryCount);
            }
        }
    }

    public static class DiskCache {
        public String path;

        public DiskCache(Context context) {
            // With a null context, path stays null, and readCache and writeCache then do nothing.
            if (context != null) {
                File diskDir = context.getCacheDir();
                path = diskDir.getAbsolutePath().concat("/cosSdkDnsCache.db");
            }
        }

        public void writeCache(Map<String, List<InetAddress>> addressCache) {
            if (path == null) {
                return;
            }
            // The map is serialized in full and written to the one cache file.
            byte[] cacheBytes = CacheFileUtils.serialize(addressCache);
            CacheFileUtils.writeBytes(path, cacheBytes);
        }

        public Map<String, List<InetAddress>> readCache() {
            if (path == null) {
                return null;
            }
            byte[] cacheBytes = CacheFileUtils.readBytes(path);
            Object cache = null;
            if (cacheBytes != null) {
                cache = CacheFileUtils.deserialize(cacheBytes);
            }
            // Any content that does not deserialize to a Map gives null; the entries inside are
            // not checked, so the cast is unchecked.
            if (cache != null && cache instanceof Map) {
                return (Map<String, List<InetAddress>>) cache;
            } else {
                return null;
            }
        }
    }
}
