// Stand-in for the KS ad SDK's com.kwad.sdk.api.KsScene: the request of one ad load; the placeholder ads ignore its width.
package com.kwad.sdk.api;

public final class KsScene {
    private final long posId;

    KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder width(int width) {
            return this;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
