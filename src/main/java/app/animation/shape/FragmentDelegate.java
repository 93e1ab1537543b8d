/*
 * Creates the owner's ImmersionBar lazily and applies it again on lifecycle calls. attach creates
 * it and applies it. Configuration changes and resume only apply it again once it exists. detach
 * destroys it and clears the field, so the next attach builds a new one.
 */
package app.animation.shape;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * AnimationFragment's per-owner part: the owner's ImmersionBar, applied to the window again on the
 * owner's lifecycle (owner: an Activity, an androidx Fragment or an android.app.Fragment).
 */
public class FragmentDelegate {
    private final Object owner;
    private ImmersionBar bar;

    public FragmentDelegate(Object owner) {
        this.owner = owner;
    }

    public ImmersionBar getShapeDelegate() {
        if (bar == null) {
            if (owner instanceof Activity) {
                bar = ImmersionBar.with((Activity) owner);
            } else if (owner instanceof Fragment) {
                bar = ImmersionBar.with((Fragment) owner);
            } else {
                // An owner that is neither an Activity nor an androidx Fragment is cast to
                // android.app.Fragment, so any other type throws ClassCastException.
                bar = ImmersionBar.with((android.app.Fragment) owner);
            }
        }
        return bar;
    }

    public void attach(Configuration configuration) {
        getShapeDelegate().init();
    }

    public void onConfigurationChanged(Configuration configuration) {
        if (bar != null) {
            bar.init();
        }
    }

    public void resume() {
        if (bar != null) {
            bar.init();
        }
    }

    /**
     * For an Activity owner only the field is cleared; destroy is called just for the two fragment
     * kinds.
     */
    public void detach() {
        if (owner instanceof Fragment) {
            ImmersionBar.destroy((Fragment) owner);
        } else if (owner instanceof android.app.Fragment) {
            ImmersionBar.destroy((android.app.Fragment) owner);
        }
        bar = null;
    }
}
