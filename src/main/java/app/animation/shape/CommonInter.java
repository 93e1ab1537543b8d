package app.animation.shape;

import android.app.Activity;

/**
 * Prepares the ads of an activity before its first load (registered in AdManager's splash slot).
 */
public interface CommonInter {
    void register(Activity activity);
}
