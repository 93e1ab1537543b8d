/*
 * Looks up ad caches by string key; contains lets a caller check for a key before calling get.
 */
package app.animation.shape;

/** Hands out ad caches by key. */
public interface AdCacheProvider {
    boolean contains(String key);

    AdCache get(String key);
}
