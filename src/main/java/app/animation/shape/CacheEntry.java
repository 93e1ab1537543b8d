package app.animation.shape;

/** One value of a KeyValueCache. */
public interface CacheEntry {
}
