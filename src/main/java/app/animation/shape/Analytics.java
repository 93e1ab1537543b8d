/*
 * Immutable settings for the attribution reporter, assembled with a fluent builder. Callers chain
 * the AnalyticsBuilder setters in any order, then call build(). build() copies every builder field
 * into the final fields of a new Analytics, so later builder changes never reach an instance
 * already built. A setter that is never called leaves its field null, or false for enabled.
 */
package app.animation.shape;

/**
 * The attribution reporter's settings, made by AnalyticsBuilder: where reports go (url), the install source,
 * channel, version, tag, extra, app key, whether it reports by itself, and who hears the reports.
 */
public class Analytics {
    public final String url;
    public final String source;
    public final String channel;
    public final String version;
    public final String tag;
    public final boolean enabled;
    public final String extra;
    public final String key;
    public final AnalyticsListener listener;

    /**
     * Takes each value exactly as it stands in the builder at this moment, with no checks, so
     * nulls pass straight through to the final fields.
     */
    public Analytics(AnalyticsBuilder builder) {
        url = builder.url;
        source = builder.source;
        channel = builder.channel;
        version = builder.version;
        tag = builder.tag;
        enabled = builder.enabled;
        extra = builder.extra;
        key = builder.key;
        listener = builder.listener;
    }

    /**
     * A mutable holder whose setters each return the same builder so calls chain. One builder can
     * produce several Analytics, each holding the values set at its own build() call.
     */
    public static class AnalyticsBuilder {
        public String url;
        public String source;
        public String channel;
        public String version;
        public String tag;
        public boolean enabled;
        public String extra;
        public String key;
        public AnalyticsListener listener;

        public AnalyticsBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public AnalyticsBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public AnalyticsBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public AnalyticsBuilder setVersion(String version) {
            this.version = version;
            return this;
        }

        public AnalyticsBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public AnalyticsBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AnalyticsBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public AnalyticsBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public AnalyticsBuilder setListener(AnalyticsListener listener) {
            this.listener = listener;
            return this;
        }

        public Analytics build() {
            return new Analytics(this);
        }
    }
}
