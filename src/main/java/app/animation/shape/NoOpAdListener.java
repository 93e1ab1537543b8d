/*
 * Implements InterstitialAdLoader.AdLoadListener with empty bodies, so each shown event is
 * ignored.
 */
package app.animation.shape;

public final class NoOpAdListener implements InterstitialAdLoader.AdLoadListener {
  @Override
  public void onAdLoaded(AdEvent event) {}

  @Override
  public void onAdClicked() {}

  @Override
  public void onAdClosed() {}

  @Override
  public void onAdFailedToLoad(AdLoadError error) {}
}
