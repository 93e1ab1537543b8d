/*
 * Shared constants rather than an enum, so AdConstants can subclass it through the protected
 * constructor and add kinds. equals is not overridden, so kinds compare by identity. toString
 * returns typeName, so a kind prints as its dsp name.
 */
package app.animation.shape;

/**
 * The kind of an ad source (network and format). typeName is the dsp name the ad config uses for it
 * (the constant's own name).
 */
public class AdType {
    public static final AdType UNKNOWN = new AdType("UNKNOWN");
    public static final AdType DIRECT = new AdType("DIRECT");
    public static final AdType CSJ = new AdType("CSJ");
    public static final AdType CSJ_MEDIATION = new AdType("CSJ_MEDIATION");
    public static final AdType TENCENT = new AdType("TENCENT");
    public static final AdType INTERSTITIAL = new AdType("INTERSTITIAL");
    public static final AdType KS_INTERSTITIAL = new AdType("KS_INTERSTITIAL");
    public static final AdType FULL_SCREEN_VIDEO = new AdType("FULL_SCREEN_VIDEO");
    public static final AdType REWARD_VIDEO = new AdType("REWARD_VIDEO");
    public static final AdType REWARD_VIDEO_EXPRESS = new AdType("REWARD_VIDEO_EXPRESS");
    public static final AdType NATIVE_EXPRESS = new AdType("NATIVE_EXPRESS");

    public final String typeName;

    protected AdType(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return typeName;
    }

    public static final class Sdk {
        /** The log tag of the SDK start. */
        public static final String TAG = StringResolver.resolve("");
    }
}
