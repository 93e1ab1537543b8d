package app.animation.shape;

/**
 * Single-method callback that delivers one boolean outcome to its caller.
 */
public interface BoolResultListener {
    void onResult(boolean result);
}
