/*
 * Callbacks for pager scroll state, scroll progress as fraction and pixels, and selection.
 */
package app.animation.shape;

import androidx.annotation.Px;

public interface PageChangeListener {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float offset, @Px int offsetPx);

    void onPageSelected(int position);
}
