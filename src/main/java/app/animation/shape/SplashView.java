/*
 * Contract for a splash screen that loads, shows, skips and finishes an ad.
 */
package app.animation.shape;

public interface SplashView extends SplashHost {
    void showAd(String failedTag);

    void loadAd();

    void onAdFinished();

    void showAd();

    void onAdSkipped();
}
