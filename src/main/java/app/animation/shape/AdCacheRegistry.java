/*
 * One shared registry whose provider field is public and starts null, so getProvider returns null
 * until some code assigns it.
 */
package app.animation.shape;

/** Holds the ad-cache provider, if one is set. */
public class AdCacheRegistry {
    public static final AdCacheRegistry INSTANCE = new AdCacheRegistry();

    public AdCacheProvider provider;

    public static AdCacheRegistry getInstance() {
        return INSTANCE;
    }

    public AdCacheProvider getProvider() {
        return provider;
    }
}
