/*
 * Styles the status bar through ImmersionBar. White mode uses light icons on the given background
 * colour. The other mode uses dark status and navigation icons over a transparent status bar and
 * ignores bgColor.
 */
package app.animation.shape;

import com.gyf.immersionbar.ImmersionBar;

import android.app.Activity;

public class StatusBarUtils {
    /**
     * Set Status Bar white font
     */
    public static void setStatusBarState(Activity activity, boolean isWhite, int bgColor) {

            if (isWhite) {
                ImmersionBar mStatusBarDelegate = ImmersionBar.with(activity);
                mStatusBarDelegate.statusBarDarkFont(false);
                mStatusBarDelegate.statusBarColor(bgColor);
                mStatusBarDelegate.fitsSystemWindows(true);
                // The chained settings take effect only when init runs, so it must come after
                // every option.
                mStatusBarDelegate.init();
            } else {
                ImmersionBar mStatusBarDelegate = ImmersionBar.with(activity);
                mStatusBarDelegate.statusBarDarkFont(true);
                mStatusBarDelegate.navigationBarDarkIcon(true);
                // Transparency replaces a background colour in this branch.
                mStatusBarDelegate.transparentStatusBar();
                mStatusBarDelegate.fitsSystemWindows(true);
                mStatusBarDelegate.init();
            }
    }
}
