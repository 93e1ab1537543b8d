package app.animation.shape;

import android.view.View;

/**
 * A title bar listener that hands the click to onTitleClick.
 */
public abstract class TitleClickListener implements TitleBarClickListener {

    @Override
    public void onClick(View v) {
        onTitleClick(v);
    }

    public abstract void onTitleClick(View v);
}
