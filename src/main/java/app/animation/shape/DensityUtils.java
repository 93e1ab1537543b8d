package app.animation.shape;

import android.content.res.Resources;

/**
 * dp to px by the screen's density, for sizes fixed before any Context exists.
 */
public class DensityUtils {

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
