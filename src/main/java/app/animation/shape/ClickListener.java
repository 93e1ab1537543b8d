/*
 * Subclasses implement only onViewClick; onClick forwards every click to it with the same view.
 */
package app.animation.shape;

import android.view.View;

/**
 * A click listener (for views and the title bar) that hands the click to onViewClick.
 */
public abstract class ClickListener implements TitleBarClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
