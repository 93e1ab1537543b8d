/*
 * Adds nothing to BaseRewardAd and only passes the context up, so all loading behaviour is
 * inherited.
 */
package app.animation.shape;

import android.content.Context;

/**
 * The reward video load of one slot (BaseRewardAd's waterfall) that AdCacheManager starts.
 */
public final class RewardAdController extends BaseRewardAd {
    public RewardAdController(Context context) {
        super(context);
    }
}
