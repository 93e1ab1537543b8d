/*
 * Puts a fixed pixel gap to the right of every item except the last, so the gap appears only
 * between neighbours.
 */
package com.mk.uu.voice.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Px
    public final int spacing;

    public HorizontalSpacingItemDecoration(@Px int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition == RecyclerView.NO_POSITION) return;
        // Compares against the state's item count. With 5 items, positions 0 to 3 get the gap and
        // position 4 gets none.
        if (childAdapterPosition < state.getItemCount() - 1) {
            outRect.right = spacing;
        }
    }
}
