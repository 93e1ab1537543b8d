package app.animation.shape;

import android.content.Context;

/**
 * Marks the start of a launch from the splash screen: the launch time that AppContext3 hands out, and what
 * opened the app (the trigger) in the log.
 */
public class SplashStarter {

    public static void start(Context context, String trigger) {
        AppContext3.getInstance().setLaunchTime(System.currentTimeMillis());
        Logger4.log(trigger);
    }
}
