/*
 * Initialises PrefsHelper from AppHolder's context. Later calls find prefs already set and do
 * nothing.
 */
package app.animation.shape;

/** Readies what the SDK set-up reads before it runs: the app's preferences on the app context. */
public class SdkBootstrap {
    public static void init() {
        if (PrefsHelper.prefs == null) {
            PrefsHelper.init(AppHolder.getContext());
        }
    }
}
