package app.animation.shape;

import android.view.View;

/**
 * What a screen's title bar back arrow runs (BaseActivity.setTitleBar).
 */
public interface TitleBarClickListener extends View.OnClickListener {
}
