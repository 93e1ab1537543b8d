/*
 * onFailure takes the client-side and server-side exceptions as separate arguments; onSuccess gets
 * the parsed BaseNetRequest.
 */
package app.animation.shape;

/**
 * The outcome of an upload: the stored object (its url), or the client-side and server-side errors.
 */
public interface Callback {
    void onSuccess(Call call, BaseNetRequest result);

    void onFailure(Call call, NetworkException clientError, ResponseParseException serverError);
}
