package app.animation.shape;

public class AdListenerStub implements RewardedAd.RewardedAdListener {
}
