/*
 * Five callbacks for the life of a reward video. onVideoCached receives a RewardCallback as its
 * argument.
 */
package app.animation.shape;

/** What RewardVideoListener passes on from a GDT reward video. */
public interface RewardCallback {
    void onVideoCached(RewardCallback callback);

    void onADShow();

    void onReward(boolean rewarded);

    void onADClick();

    void onError(String message);
}
