/*
 * Lookup interface: check whether a key exists, then fetch its cache entry.
 */
package app.animation.shape;

/**
 * 属性kv缓存接口
 */
public interface KeyValueCache {

    boolean contains(String key);

    CacheEntry get(String key);

}
