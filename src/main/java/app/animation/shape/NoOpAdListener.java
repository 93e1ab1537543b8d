package app.animation.shape;

public final class NoOpAdListener implements InterstitialAdLoader.AdLoadListener {
  @Override
  public void onAdFailedToLoad(AdEvent event) {}

  @Override
  public void onAdClicked() {}

  @Override
  public void onAdClosed() {}

  @Override
  public void onAdFailedToShow(AdLoadError error) {}
}
