/*
 * Adapts BaseListener callbacks to a typed onSuccess and a chain of failure hooks, and remembers
 * the last code received.
 */
package app.animation.shape;

public abstract class DataCallback<T> implements BaseListener {
    private int code;

    public int getCode() {
        return code;
    }

    @Override
    public void onCode(int code) {
        this.code = code;
    }

    @Override
    public void onRaw(String raw) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onData(Object data) {
        // The cast is unchecked, so a payload of the wrong type fails inside the subclass's
        // onSuccess, not here.
        onSuccess((T) data);
    }

    public abstract void onSuccess(T data);

    // Callers name the failure method onError, onFailure or onFail.
    @Override
    public void onError(ApiError error) {
        // The error passes from onError to onFailure to onFail, so a subclass may override any one
        // of the three. Overriding an earlier one without calling super stops the later ones.
        onFailure(error);
    }

    public void onFailure(ApiError error) {
        onFail(error);
    }

    public void onFail(ApiError error) {
    }

    @Override
    public void onComplete() {
    }
}
