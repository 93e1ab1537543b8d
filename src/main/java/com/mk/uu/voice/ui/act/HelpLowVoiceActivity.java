/*
 * Shows a help screen whose title bar closes the activity, with one view opening FeedBackActivity
 * and three buy views that each show a toast and then open a URI through DeviceUtils2. A
 * VoicePresenter is created for the base class, but both VoiceListView callbacks are empty here.
 */
package com.mk.uu.voice.ui.act;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.base.BaseActivity;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.List;

import app.animation.shape.ClickListener;
import app.animation.shape.DeviceUtils2;
import app.animation.shape.StringLookup;
import app.animation.shape.ToastHelper;
import app.animation.shape.VoiceListView;
import app.animation.shape.VoicePresenter;

public class HelpLowVoiceActivity extends BaseActivity<VoicePresenter> implements VoiceListView {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this launch from a Context that is not an Activity, such as an
     * application context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HelpLowVoiceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Base setup runs first; the title text view must exist in the inflated layout, because
        // the resize to 15 calls a method on whatever findViewById returns.
        super.initData();
        ((TextView) findViewById(R.id.view_common_title_bar_tv)).setTextSize(15);

        setTitleBar(StringLookup.lookup(""), new ClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });

        findViewById(R.id.act_low_voice_user_feed_back).setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                FeedBackActivity.start(HelpLowVoiceActivity.this);
            }
        });
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // Each of the three buy views does the same two steps in order: a fallback toast is shown
        // first, then DeviceUtils2.openUri is called with a looked-up string, so the toast appears
        // even if the open does nothing.
        findViewById(R.id.act_low_voice_tb_buy).setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                ToastHelper.showFallbackToast(StringLookup.lookup(""));
                DeviceUtils2.openUri(StringLookup.lookup(""));
            }
        });
        findViewById(R.id.act_low_voice_jd_buy).setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                ToastHelper.showFallbackToast(StringLookup.lookup(""));
                DeviceUtils2.openUri(StringLookup.lookup(""));
            }
        });
        findViewById(R.id.act_low_voice_pdd_buy).setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                ToastHelper.showFallbackToast(StringLookup.lookup(""));
                DeviceUtils2.openUri(StringLookup.lookup(""));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.voice_activity_layout_help_low_voice;
    }

    @Override
    public VoicePresenter createPresenter() {
        return new VoicePresenter(this);
    }

    /**
     * This screen lists no voices, so presenter results are ignored.
     */
    @Override
    public void showEmpty() {

    }

    @Override
    public void showVoiceList(List<BaseItemBean> voices) {

    }
}
