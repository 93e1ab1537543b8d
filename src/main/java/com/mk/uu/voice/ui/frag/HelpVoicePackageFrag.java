/*
 * Shows one of four help layouts picked by an int type from the fragment arguments. When the
 * bottom video view is tapped, it opens WebViewActivity with a pair of looked-up strings chosen by
 * the same type. getLayoutId caches the type in a field, and the click handler reads that field
 * later. The layout therefore has to be resolved before the tap.
 */
package com.mk.uu.voice.ui.frag;

import android.os.Bundle;
import android.view.View;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.base.BaseFragment;
import com.mk.uu.voice.common.ui.act.WebViewActivity;

import app.animation.shape.ValueData;
import app.animation.shape.ClickListener;
import app.animation.shape.ShapeValueParser;
import app.animation.shape.StringLookup;

public class HelpVoicePackageFrag extends BaseFragment<ShapeValueParser> implements ValueData {

    /**
     * Every layout variant must contain this id, because initListeners sets a click listener on it
     * without a null check.
     */
    public View bottomVideo;
    /**
     * Written only by getLayoutId; stays 0 until then, and a 0 matches no branch in the click
     * handler.
     */
    public int type;

    public static HelpVoicePackageFrag newInstance(int type) {
        HelpVoicePackageFrag fragment = new HelpVoicePackageFrag();
        Bundle bundle = new Bundle();
        bundle.putInt(StringLookup.lookup(""), type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Saves type into the field as a side effect for the click handler. A missing key gives 1,
        // and types outside 1 to 4 return -1.
        type = getArguments().getInt(StringLookup.lookup(""), 1);
        if (type == 1) {
            return R.layout.layout_voice_package_help_qq;
        }
        if (type == 2) {
            return R.layout.layout_voice_package_help_wx;
        }
        if (type == 3) {
            return R.layout.layout_float_help_real_record;
        }
        if (type == 4) {
            return R.layout.layout_float_help_voice_package;
        }
        return -1;
    }

    @Override
    public ShapeValueParser createPresenter() {
        return new ShapeValueParser(this);
    }

    @Override
    public void initViews(View root) {
        super.initViews(root);
        this.bottomVideo = root.findViewById(R.id.voice_package_frag_bottom_video);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Handles the tap through ClickListener's onViewClick. Each type from 1 to 4 starts the
        // web screen with its own two looked-up strings, and any other value does nothing.
        this.bottomVideo.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                if (type == 1) {
                    WebViewActivity.start(getContext(), StringLookup.lookup(""), StringLookup.lookup(""));
                } else if (type == 2) {
                    WebViewActivity.start(getContext(), StringLookup.lookup(""), StringLookup.lookup(""));
                } else if (type == 3) {
                    WebViewActivity.start(getContext(), StringLookup.lookup(""), StringLookup.lookup(""));
                } else if (type == 4) {
                    WebViewActivity.start(getContext(), StringLookup.lookup(""), StringLookup.lookup(""));
                }
            }
        });
    }
}
