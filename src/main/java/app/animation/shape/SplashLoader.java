/*
 * A one-method contract: load the splash ad with the given id and pass its events to the observer.
 */
package app.animation.shape;

import android.app.Activity;

/**
 * Loads a splash ad for an activity (registered in AdManager's reward slot).
 */
public interface SplashLoader {
    void load(Activity activity, String id, AdEventObserver callback);
}
