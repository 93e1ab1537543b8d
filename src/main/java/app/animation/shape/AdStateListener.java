package app.animation.shape;

import androidx.annotation.NonNull;

/**
 * Receives the same non-null displayable whether loading succeeds or fails.
 */
public interface AdStateListener {
    void onAdLoaded(@NonNull AdDisplayable displayable);
    void onAdFailed(@NonNull AdDisplayable displayable);
}
