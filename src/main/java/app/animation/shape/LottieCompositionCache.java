/*
 * Holds up to 20 parsed compositions in an LruCache keyed by string, evicting the least recently
 * used one; a null key reads as a miss and is never stored.
 */
package app.animation.shape;

import com.airbnb.lottie.LottieComposition;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LottieCompositionCache {
  /**
   * Shared instance returned by getInstance; the public constructor can still create separate
   * caches, for example in tests.
   */
  public static final LottieCompositionCache INSTANCE = new LottieCompositionCache();

  public static LottieCompositionCache getInstance() {
    return INSTANCE;
  }

  public final LruCache<String, LottieComposition> cache =
      new LruCache<>(20);

  @VisibleForTesting
  public LottieCompositionCache() {}

  @Nullable
  public LottieComposition getComposition(@Nullable String cacheKey) {
    if (cacheKey == null) {
      return null;
    }
    return cache.get(cacheKey);
  }

  public void putComposition(@Nullable String cacheKey, LottieComposition composition) {
    if (cacheKey == null) {
      return;
    }
    cache.put(cacheKey, composition);
  }
}
