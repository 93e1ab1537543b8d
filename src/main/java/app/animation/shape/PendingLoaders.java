/*
 * A single shared static list with no synchronization of its own; callers coordinate access.
 */
package app.animation.shape;

import java.util.ArrayList;
import java.util.List;

/**
 * Splash loads asked for before the ad config arrived.
 */
public final class PendingLoaders {
    public static final List<SplashAd> loaders = new ArrayList<>();

    private PendingLoaders() {
    }
}
