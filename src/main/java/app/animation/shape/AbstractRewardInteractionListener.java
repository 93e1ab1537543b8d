package app.animation.shape;

import com.kwad.sdk.api.KsRewardVideoAd;

/**
 * Base of the KS reward video's interaction listeners.
 */
public abstract class AbstractRewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
}
