/*
 * Inflates the guide-button layout into this frame and wires its close control so that a click
 * hides the whole view, then runs closeListener if one is set. All three constructors call
 * initView, so the layout is added the same way whether the view is built in code or from XML.
 */
package com.mk.uu.voice.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mk.uu.voice.change.R;

import app.animation.shape.ClickCallback;

public class VipGuideBtnView extends FrameLayout {

    /**
     * Read at click time, so setting it after construction still takes effect; when it is null,
     * hiding the view is the only effect of a close click.
     */
    @Nullable
    public Runnable closeListener;

    public VipGuideBtnView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VipGuideBtnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VipGuideBtnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /** Called when user explicitly closes the guide button. */
    public void setOnCloseListener(@Nullable Runnable callback) {
        this.closeListener = callback;
    }

    public final void initView(Context context) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.view_layout_vip_guide_btn, this, false);
        layoutView.findViewById(R.id.guide_close).setOnClickListener(new ClickCallback() {
            @Override
            public void onSingleClick(View v) {
                setVisibility(View.GONE);
                if (closeListener != null) {
                    closeListener.run();
                }
            }
        });
        addView(layoutView);
    }
}
