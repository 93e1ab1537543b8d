package app.animation.shape;

import com.kwad.sdk.api.KsLoadManager;

/**
 * Base of the KS full-screen video's load listeners.
 */
public abstract class FullScreenVideoLoadListener implements KsLoadManager.FullScreenVideoAdListener {
}
