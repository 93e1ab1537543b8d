package app.animation.shape;

/**
 * Result of a load: either data on success, or an error code with a message; or, in the loaders' form, the
 * loaded result.
 */
public interface LoadCallback {

    void onSuccess(String data);

    void onFail(int errorCode, String errorMessage);

    default void onLoaded(LoadResult result) {
    }
}
