/*
 * Exposes the immersionbar library's status-bar and navigation-bar view ids as app constants.
 */
package app.animation.shape;

public class BarViewIds {
    public static final int STATUS_BAR_VIEW_ID = com.gyf.immersionbar.R.id.immersion_status_bar_view;
    public static final int NAVIGATION_BAR_VIEW_ID = com.gyf.immersionbar.R.id.immersion_navigation_bar_view;
}
