/*
 * Five callbacks with no default bodies: a code, raw text, parsed data, an ApiError and
 * completion.
 */
package app.animation.shape;

public interface BaseListener {
    void onCode(int code);

    void onRaw(String raw);

    void onData(Object data);

    void onError(ApiError error);

    void onComplete();
}
