/*
 * Shows one of three static help layouts, chosen by an int type stored in the fragment arguments.
 * The view, data and listener hooks only defer to the base class.
 */
package com.mk.uu.voice.ui.frag;

import android.os.Bundle;
import android.view.View;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.base.BaseFragment;

import app.animation.shape.ValueData;
import app.animation.shape.ShapeValueParser;
import app.animation.shape.StringLookup;

public class HelpGameFrag extends BaseFragment<ShapeValueParser> implements ValueData {

    /**
     * Stores type in the arguments bundle so getLayoutId can read it back under the same looked-up
     * key, even after the fragment is recreated.
     */
    public static HelpGameFrag newInstance(int type) {
        HelpGameFrag fragment = new HelpGameFrag();
        Bundle bundle = new Bundle();
        bundle.putInt(StringLookup.lookup(""), type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // A missing key defaults to 1. Any type other than 1, 2 or 3 falls through and returns -1
        // instead of a layout id.
        int type = getArguments().getInt(StringLookup.lookup(""), 1);
        if (type == 1) {
            return R.layout.layout_game_help_wangzhe;
        }
        if (type == 2) {
            return R.layout.layout_game_help_chiji;
        }
        if (type == 3) {
            return R.layout.layout_game_help_dnf;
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
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

}
