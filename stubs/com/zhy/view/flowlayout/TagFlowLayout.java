// Stand-in for hongyangAndroid's flowlayout library (com.zhy.view.flowlayout.TagFlowLayout), not served here.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import app.animation.shape.TagAdapter;

/** A FlowLayout of the adapter's tag views, made again whenever the adapter's data changes. */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter<?> adapter;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        onChanged();
    }

    @Override
    public void onChanged() {
        removeAllViews();
        addTagViews(adapter);
    }

    private <T> void addTagViews(TagAdapter<T> tags) {
        for (int i = 0; i < tags.getCount(); i++) {
            // Each view is added as it is, unlike the library's TagFlowLayout, which wraps it in a
            // checkable TagView for selection.
            addView(tags.getView(this, i, tags.getItem(i)));
        }
    }
}
