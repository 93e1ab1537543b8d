/*
 * Passes an ad SDK's reward-video events on to a RewardCallback and logs most of them through
 * AdLogger. Cache, show, reward and click events are forwarded. Load is only logged, and expose,
 * complete and close are ignored. Errors are always logged and tracked but reach the callback only
 * until the video has been cached.
 */
package app.animation.shape;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class RewardVideoListener implements RewardVideoADListener {
    public final RewardCallback listener;

    /**
     * Set when the video is cached and never reset by this class.
     */
    public boolean videoCached;

    public RewardVideoListener(RewardCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onADLoad() {
        AdLogger.log(StringResolver.resolve(""));
    }

    @Override
    public void onVideoCached() {
        AdLogger.log(StringResolver.resolve(""));
        videoCached = true;
        // The callback receives itself as the argument.
        listener.onVideoCached(listener);
    }

    @Override
    public void onADShow() {
        listener.onADShow();
        AdLogger.log(StringResolver.resolve(""));
    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onReward(@NotNull Map<String, ?> map) {
        Preconditions.requireNonNull(map, StringResolver.resolve(""));
        AdLogger.log(StringResolver.resolve(""));
        // Always reports true; the contents of the map are not read.
        listener.onReward(true);
    }

    @Override
    public void onADClick() {
        listener.onADClick();
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onADClose() {

    }

    @Override
    public void onError(@NotNull AdError adError) {
        Preconditions.requireNonNull(adError, StringResolver.resolve(""));
        AdLogger.log(StringResolver.resolve("")
                + adError.getErrorCode()
                + StringResolver.resolve("")
                + adError.getErrorMsg());

        // Tracked before the videoCached check, so errors that are not forwarded are still
        // recorded.
        EventTracker.track(StringResolver.resolve("") + adError);
        // once a video is cached, later errors are not passed on
        if (videoCached) {
            return;
        }
        listener.onError(adError.getErrorMsg());
    }
}
