/*
 * Starts loading the ad with the given id and reports through an AdEventListener.
 */
package app.animation.shape;

import android.content.Context;

/**
 * Loads a reward video (registered in AdManager's native slot).
 */
public interface RewardLoader {
    void load(Context context, String id, AdEventListener callback);
}
