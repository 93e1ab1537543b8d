/*
 * Spaces a three-column grid by column (position mod 3): column 0 gets 4dp on the right, column 1
 * gets 4dp on both sides, and column 2 gets 4dp on the left, so each inner gap totals 8dp and
 * outer edges get none.
 */
package com.mk.uu.voice.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.shape.AppUtil;

public class VoiceMainItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view); // 项索引位置
        // For example, position 4 gives column 1, so that item gets 4dp on both sides.
        int column = position % 3; // 项位置所在的列数

        // 增加左右的间隔,计算合适的值
        if (column == 0) {
            outRect.right = AppUtil.INSTANCE.dpToPx(view.getContext(), 4);
        } else if (column == 1){
            outRect.left = AppUtil.INSTANCE.dpToPx(view.getContext(), 4);
            outRect.right = AppUtil.INSTANCE.dpToPx(view.getContext(), 4);
        }else if (column == 2){
            outRect.left = AppUtil.INSTANCE.dpToPx(view.getContext(), 4);
        }
    }
}
