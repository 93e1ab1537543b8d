/*
 * Shows the voice-page VIP guide by inflating its layout and adding it as a child of this frame.
 * Only the constructors that receive an AttributeSet run init, which inflates the layout into
 * guideView and then adds it.
 */
package com.mk.uu.voice.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mk.uu.voice.change.R;

/**
 * 功能说明：声音页面vip引导
 */
public class VoiceVipGuideView extends FrameLayout {

    /**
     * Null until setupViews runs; init assigns it before adding it, because addView needs the
     * inflated view.
     */
    public View guideView;

    public VoiceVipGuideView(@NonNull Context context) {
        super(context);
    }

    public VoiceVipGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VoiceVipGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, @Nullable AttributeSet attrs) {
        setupViews();
        addView(guideView);
    }

    @SuppressLint("SetTextI18n")
    public final void setupViews() {
        guideView = LayoutInflater.from(getContext()).inflate(R.layout.view_voice_vip_guide, this, false);
    }

    public void setGuideFrom(int entryType) {
    }
}
