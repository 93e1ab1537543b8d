/*
 * Callbacks of one splash load. onError carries only a message string, and onAdLoaded hands over
 * the AdView for the caller to attach.
 */
package app.animation.shape;

/**
 * Receives a splash load: the loaded ad (shown when the caller puts it in a container), its click,
 * its dismissal, or the error.
 */
public interface AdEventObserver {
    void onAdLoaded(AdView view);

    void onAdClicked();

    void onAdDismiss();

    void onError(String error);
}
