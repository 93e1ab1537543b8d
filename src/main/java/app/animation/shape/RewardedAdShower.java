/*
 * A one-method interface whose show() displays a video that is already loaded.
 */
package app.animation.shape;

/**
 * A loaded reward video, shown when the caller decides.
 */
public interface RewardedAdShower {
    void show();
}
