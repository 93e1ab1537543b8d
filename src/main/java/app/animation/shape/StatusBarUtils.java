package app.animation.shape;

import android.app.Activity;

public class StatusBarUtils {
    /**
     * Set Status Bar white font
     */
    public static void setStatusBarState(Activity activity, boolean isWhite, int bgColor) {

            if (isWhite) {
                ShapeDelegate mStatusBarDelegate = ShapeDelegate.with(activity);
                mStatusBarDelegate.statusBarDarkFont(false);
                mStatusBarDelegate.statusBarColor(bgColor);
                mStatusBarDelegate.fitsSystemWindows(true);
                mStatusBarDelegate.init();
            } else {
                ShapeDelegate mStatusBarDelegate = ShapeDelegate.with(activity);
                mStatusBarDelegate.statusBarDarkFont(true);
                mStatusBarDelegate.navigationBarDarkIcon(true);
                mStatusBarDelegate.transparentStatusBar();
                mStatusBarDelegate.fitsSystemWindows(true);
                mStatusBarDelegate.init();
            }
    }
}
