/*
 * Insets grid cells so each one's left and right offsets split a fixed gap across the columns.
 * Callers set spanCount, spacing and isRtl on the public fields before the list lays out.
 */
package com.mk.uu.voice.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean isRtl;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition == RecyclerView.NO_POSITION) return;

        // spanCount must be nonzero. With spanCount 3 and spacing 30, column 1 gets left 10 and
        // right 10 in the non-RTL branch, and left 20 and right 20 in the RTL branch.
        int col = childAdapterPosition % spanCount;

        if (isRtl) {
            outRect.left = spacing - col * spacing / spanCount;
            outRect.right = (col + 1) * spacing / spanCount;
            if (childAdapterPosition < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = col * spacing / spanCount;
            outRect.right = spacing - (col + 1) * spacing / spanCount;
            if (childAdapterPosition >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
