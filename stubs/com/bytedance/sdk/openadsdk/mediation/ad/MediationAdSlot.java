// Stand-in for the CSJ ad SDK's com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot: mediation options of a request, which the placeholder ad ignores.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    MediationAdSlot() {
    }

    public static class Builder {
        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
