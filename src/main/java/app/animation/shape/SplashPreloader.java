/*
 * Passes the activity to AdLoader.initAd and keeps no state, so calling it again simply repeats
 * that call.
 */
package app.animation.shape;

import android.app.Activity;

/**
 * Before the splash ad is loaded: gets the splash ad SDK ready for the screen.
 */
public class SplashPreloader {

    public static void preload(Activity activity) {
        AdLoader.initAd(activity);
    }
}
