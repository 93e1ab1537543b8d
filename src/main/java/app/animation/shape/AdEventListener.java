/*
 * Callbacks for an ad's lifecycle: loaded with its shower, shown, readiness, errors and clicks.
 */
package app.animation.shape;

import androidx.annotation.NonNull;

public interface AdEventListener {
    void onAdLoaded(@NonNull RewardedAdShower shower);
    void onShow();
    void onReadyChanged(boolean ready);
    void onError(@NonNull String message);
    void onClick();
}
