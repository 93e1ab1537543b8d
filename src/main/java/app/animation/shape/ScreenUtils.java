/*
 * Two static lookups of display metrics.
 */
package app.animation.shape;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen width and density.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** px per dp of the screen (Lottie scales its dp values by it). */
    public static float dpScale() {
        // Uses the system resources, so no Context is needed, whereas getScreenWidth reads the
        // metrics of the context it is given.
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
