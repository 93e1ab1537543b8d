// Stand-in for mox.spx.adnqs.AdLoaderOptions (obfuscated ad library, not served): how an interstitial load goes (its load strategy).
package mox.spx.adnqs;

public final class AdLoaderOptions {
    private final int loadStrategy;

    AdLoaderOptions(int loadStrategy) {
        this.loadStrategy = loadStrategy;
    }

    public int getLoadStrategy() {
        return loadStrategy;
    }

    public static final class Builder {
        public int loadStrategy;

        public AdLoaderOptions build() {
            return new AdLoaderOptions(loadStrategy);
        }
    }
}
