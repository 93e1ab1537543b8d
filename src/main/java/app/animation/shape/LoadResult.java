package app.animation.shape;

/** What a loader hands to LoadCallback.onLoaded. */
public interface LoadResult {
}
