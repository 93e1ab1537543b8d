package app.animation.shape;

public interface LoadCallback {
    void onLoaded(LoadResult result);
}
