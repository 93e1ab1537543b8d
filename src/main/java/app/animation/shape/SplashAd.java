/*
 * Holds a context, a placement id and an optional listener for a splash ad. load either passes
 * them to AdWaterfallLoader when the config provider reports a configuration, or queues this ad in
 * PendingLoaders and reports an error to the listener.
 */
package app.animation.shape;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SplashAd {
  @NonNull public String placementId;
  @NonNull public Context context;
  @Nullable public AdListener listener;

  public interface AdListener {
    void onAdReady();

    void onAdLoaded(@NonNull AdResponse response);

    void onAdClosed();

    void onAdClicked();

    void onError(@NonNull String reason);
  }

  public SplashAd(@NonNull Context context, @NonNull String placementId) {
    this.context = context;
    this.placementId = placementId;
  }

  public void setAdListener(@Nullable AdListener listener) {
    this.listener = listener;
  }

  @NonNull
  public Context getContext() {
    return context;
  }

  public void load() {
    Context context = this.context;
    String placementId = this.placementId;
    // Fields are copied to locals, so a listener swap made during load does not change the
    // listener used by this call.
    AdListener listener = this.listener;

    AdConfigProvider configProvider = AdConfigProvider.INSTANCE.getProvider();
    // If no provider is available, load fails with NullPointerException before any listener
    // callback.
    if (configProvider == null) {
      throw new NullPointerException();
    }

    if (configProvider.hasConfig()) {
      // The loader always receives a non-null listener; an EmptyAdListener is passed when none is
      // set.
      if (listener == null) {
        listener = new EmptyAdListener();
      }
      AdWaterfallLoader.INSTANCE.loadAd(context, placementId, listener);
    } else {
      // The ad is queued before onError fires, so code reacting to the error already finds it in
      // PendingLoaders.
      PendingLoaders.loaders.add(this);
      if (listener != null) {
        listener.onError(StringResolver.resolve(""));
      }
    }
  }
}
