/*
 * Implements AdCacheManager.RewardedAdListener with no members of its own.
 */
package app.animation.shape;

public class AdListenerStub implements AdCacheManager.RewardedAdListener {
}
