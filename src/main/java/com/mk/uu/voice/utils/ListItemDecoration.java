/*
 * Gives every RecyclerView item the same pixel offsets, taken from a caller-supplied map keyed by
 * side. For each side key whose value is present and non-null, that side of the offset rect is
 * set; other sides keep whatever the rect already held.
 */
package com.mk.uu.voice.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import app.animation.shape.StringLookup;

public class ListItemDecoration extends RecyclerView.ItemDecoration {

    public static final String topKey = StringLookup.lookup("");
    public static final String bottomKey = StringLookup.lookup("");
    public static final String leftKey = StringLookup.lookup("");
    public static final String rightKey = StringLookup.lookup("");

    /**
     * Kept by reference, so later changes to the map apply on the next layout pass; a null map
     * throws when offsets are requested.
     */
    public HashMap<String, Integer> spacingMap;

    public ListItemDecoration(HashMap<String, Integer> map) {
        this.spacingMap = map;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (spacingMap.get(topKey) != null) {
            outRect.top = spacingMap.get(topKey);
        }
        if (spacingMap.get(leftKey) != null) {
            outRect.left = spacingMap.get(leftKey);
        }
        if (spacingMap.get(rightKey) != null) {
            outRect.right = spacingMap.get(rightKey);
        }
        if (spacingMap.get(bottomKey) != null) {
            outRect.bottom = spacingMap.get(bottomKey);
        }
    }
}
