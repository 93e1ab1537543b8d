package app.animation.shape;

/**
 * Result of a load: either data on success, or an error code with a message.
 */
public interface LoadCallback {

    void onSuccess(String data);

    void onFail(int errorCode, String errorMessage);

}
