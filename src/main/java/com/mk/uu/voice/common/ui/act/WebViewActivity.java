/*
 * Activity that shows a URL passed in intent extras inside an ActivityWebView built by
 * NetworkWebViewFactory, under a title bar that shows the optional title. Both the title bar's
 * back icon and the system back key step back through page history first, and close the screen
 * only when no history remains. The web view is released when the activity is destroyed.
 */
package com.mk.uu.voice.common.ui.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.base.BaseActivity;
import com.mk.uu.voice.common.ui.view.ActivityWebView;

import app.animation.shape.BasePresenter;
import app.animation.shape.NetworkWebViewFactory;
import app.animation.shape.StatusBar;
import app.animation.shape.StringDecoder;

/**
 * Web view activity
 */
public class WebViewActivity extends BaseActivity {

    public static final String EXTRA_URL = StringDecoder.decode("");
    public static final String EXTRA_TITLE = StringDecoder.decode("");

    public ActivityWebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.voice_activity_layout_web;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // initData sets the status bar color again, there from a resource color.
        StatusBar.setStatusBarColor(this, Color.parseColor(StringDecoder.decode("")));
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        String url = intent.getStringExtra(EXTRA_URL);
        String title = intent.getStringExtra(EXTRA_TITLE);
        // A missing intent or empty URL finishes before any web view is created, leaving webView
        // null, which is why the back handlers and onDestroy check it.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        StatusBar.setStatusBarColor(this, getResources().getColor(R.color.app_base_bg_style_color));
        webView = NetworkWebViewFactory.createWebView(this, findViewById(R.id.voice_web_container), url);
        findViewById(R.id.view_common_title_bar_iv)
                .setOnClickListener(view -> {
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                });

        TextView rightTextView = findViewById(R.id.view_common_title_bar_tv);
        RelativeLayout rightAdContainer = findViewById(R.id.voice_activity_web_ad_container);
        // Without a title extra the title text keeps whatever the layout defines.
        if (!TextUtils.isEmpty(title)) {
            rightTextView.setText(title);
        }

    }

    @Override
    public void bindListeners() {
        // Returning true consumes every long press, so the web view's default long-press handling
        // never runs.
        webView.setOnLongClickListener(view -> true);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.releaseWebView();
        }
    }


    public static void start(Context context, String url, String title) {
        // An empty or null URL is ignored without starting anything.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        // NEW_TASK lets callers start this from a non-activity context such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }
}
