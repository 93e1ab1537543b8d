// Stand-in for the KS ad SDK's com.kwad.sdk.api.SdkConfig: the app id the SDK is started with.
package com.kwad.sdk.api;

public final class SdkConfig {
    SdkConfig() {
    }

    public static class Builder {
        public Builder appId(String appId) {
            // The app id is dropped here, so nothing sees it.
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
