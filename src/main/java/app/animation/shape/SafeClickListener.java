/*
 * Subclasses implement onSafeClick. OnSingleClickListener decides which clicks reach
 * onSingleClick, and each one that does is forwarded unchanged.
 */
package app.animation.shape;

import android.view.View;

import app.animation.shape.util.OnSingleClickListener;

/**
 * A repeated-tap-proof click listener that hands the click to onSafeClick.
 */
public abstract class SafeClickListener extends OnSingleClickListener {

    @Override
    public void onSingleClick(View v) {
        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}
