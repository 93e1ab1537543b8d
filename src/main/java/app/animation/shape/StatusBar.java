/*
 * setStatusBarColor is just a second name for setColor, so both give the same result.
 */
package app.animation.shape;

import android.app.Activity;

import androidx.annotation.ColorInt;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Colours the status bar of a screen (a colour value, not a resource id), keeping the rest of the
 * screen's ImmersionBar settings.
 */
public class StatusBar {

    public static void setColor(Activity activity, @ColorInt int color) {
        // ImmersionBar applies the builder's settings only on init(); without it the colour never
        // reaches the window.
        ImmersionBar.with(activity).statusBarColorInt(color).init();
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        setColor(activity, color);
    }
}
