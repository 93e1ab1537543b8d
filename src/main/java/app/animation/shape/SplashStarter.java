/*
 * Passes only the trigger on to StatCounter.saveNextCounter and keeps no state of its own.
 */
package app.animation.shape;

import android.content.Context;

/**
 * Counts the starts of the app from the splash screen, under what opened it (the trigger).
 */
public class SplashStarter {

    public static void start(Context context, String trigger) {
        StatCounter.saveNextCounter(trigger);
    }
}
