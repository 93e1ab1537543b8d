// Stand-in for the KS ad SDK's com.kwad.sdk.api.KsVideoPlayConfig: play options, which the placeholder ads ignore.
package com.kwad.sdk.api;

public final class KsVideoPlayConfig {
    KsVideoPlayConfig() {
    }

    public static class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
