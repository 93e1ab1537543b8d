/*
 * Extends AdType with more kinds, each created once as a shared constant whose typeName is its own
 * label. Since equals is not overridden, kinds compare by identity. Placement and Platform expose
 * the typeName strings of the splash kind and of AdType.TENCENT as plain labels.
 */
package app.animation.shape;

/**
 * The ad kinds of the native, feed, banner and splash loaders, with the report labels of the splash.
 */
public class AdConstants extends AdType {
    public static final AdConstants NONE = new AdConstants("NONE");
    public static final AdConstants ERROR_TYPE = new AdConstants("ERROR_TYPE");
    public static final AdConstants NATIVE = new AdConstants("NATIVE");
    public static final AdConstants FEED = new AdConstants("FEED");
    public static final AdConstants BANNER = new AdConstants("BANNER");
    public static final AdConstants CONFIG_FEED = new AdConstants("CONFIG_FEED");
    /** The splash sources of AdWaterfallLoader: CSJ, GDT, and a native ad shown as a splash. */
    public static final AdConstants Splash = new AdConstants("Splash");
    public static final AdConstants Splash2 = new AdConstants("Splash2");
    public static final AdConstants Native = new AdConstants("Native");

    protected AdConstants(String typeName) {
        super(typeName);
    }

    public static final class Placement {
        /**
         * Reads Splash's typeName, so SPLASH is "Splash".
         */
        public static final String SPLASH = Splash.typeName;
    }

    public static final class Platform {
        public static final String TENCENT = AdType.TENCENT.typeName;
    }
}
