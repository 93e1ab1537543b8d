/*
 * WebView subclass that turns on JavaScript and DOM storage, disables zoom, exposes a script
 * bridge for rating, feedback and analytics reports, and cancels pages with SSL errors. URLs
 * containing a marker string are handed to another app through an intent instead of loading in
 * place. The host passes its container and loading view through setLoadingViews; the loading view
 * then hides when progress completes, and setErrorPage swaps in a failure panel whose tap retries
 * the last URL stored by setLoadUrl. releaseWebView tears the view down and must be the last call
 * on it.
 */
package com.mk.uu.voice.common.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.ui.act.WebViewActivity;
import com.mk.uu.voice.ui.act.FeedBackActivity;

import app.animation.shape.ActivityTracker;
import app.animation.shape.AnalyticsLogger;
import app.animation.shape.DeviceUtils2;
import app.animation.shape.LogHelper;
import app.animation.shape.ScoreGuideDialog;
import app.animation.shape.StringDecoder;
import app.animation.shape.ToastHelper;

/**
 * Web view
 */
public class ActivityWebView extends WebView {

    /**
     * Web load progress is completely finished
     */
    private static final int FINISHED = 100;

    /**
     * Object for adding js method
     */
    private static final String ANDROID_METHOD = StringDecoder.decode("");

    /**
     * Hidden when loading reaches 100 percent; it stays null, and is then ignored, until
     * setLoadingViews is called.
     */
    public View loadingView;

    public RelativeLayout parentLayout;

    /**
     * Static, so every instance shares one last URL; setLoadUrl writes it and reloadLastUrl reads
     * it.
     */
    public static String lastUrl = "";


    public ActivityWebView(Context context) {
        super(createCompatContext(context));
        // init receives the caller's original context, not the compat one.
        init(context);
    }

    /**
     * Uses a fresh configuration context on API 21 and 22
     */
    public static Context createCompatContext(Context context) {
        // On API 21 and 22 the view is built on a context made from an empty Configuration; on
        // other versions the context passes through unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    public ActivityWebView(Context context, AttributeSet attrs) {
        super(createCompatContext(context), attrs);
        init(context);
    }

    public ActivityWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(createCompatContext(context), attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }

        initWebSettings();
        initClients();
        addJsInterface();

        setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
    }

    public void setErrorPage(String errorUrl) {
        logMessage(StringDecoder.decode("") + errorUrl);
        Context ctx = getContext();
        // Without a parent layout from setLoadingViews there is no failure panel to show, so only
        // the log line happens.
        if (parentLayout == null) {
            return;
        }

        // This local loading view is looked up in the parent by id and may differ from the
        // loadingView field.
        final View loadingView = parentLayout.findViewById(R.id.voice_webview_loading_view);
        loadingView.setVisibility(INVISIBLE);
        setVisibility(INVISIBLE);
        final ViewGroup loadFailedView = parentLayout.findViewById(R.id.voice_network_bad_tip_ll);
        loadFailedView.setVisibility(VISIBLE);
        loadFailedView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network the tap only shows a toast and the failure panel stays;
                // otherwise the panel hides, the loading view and page reappear, and the last URL
                // reloads.
                if (!DeviceUtils2.isNetworkAvailable()) {
                    Toast.makeText(ctx, ctx.getString(R.string.voice_webview_network_text), Toast.LENGTH_SHORT).show();
                    return;
                }
                loadFailedView.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);
                setVisibility(VISIBLE);
                reloadLastUrl();
            }
        });

    }

    public final void reloadLastUrl() {
        // An empty lastUrl, including the one setLoadUrl stores for a null URL, makes this a
        // no-op.
        if (!TextUtils.isEmpty(lastUrl)) {
            logMessage(StringDecoder.decode("")
                    + lastUrl);
            loadUrl(lastUrl);
        }
    }

    public void initClients() {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only the final progress value of 100 hides the loading view; intermediate values
                // such as 60 leave it visible.
                if (newProgress == FINISHED) {
                    if (loadingView != null) {
                        loadingView.setVisibility(GONE);
                    }
                }
            }

        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
                logMessage(StringDecoder.decode("") + url + StringDecoder.decode("") + Build.VERSION.SDK_INT + StringDecoder.decode("") + screenHeight);
                // A URL containing the marker string is not loaded here: it goes to openUri, and
                // returning true tells the view the load was handled.
                if (url != null && url.contains(StringDecoder.decode(""))) {
                    openUri(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    public final void openUri(String uri) {
        try {
            Uri parse = Uri.parse(uri);
            Intent intent = new Intent(StringDecoder.decode(""), parse);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            ToastHelper.showToast(StringDecoder.decode(""));
        }
    }

    public void releaseWebView() {
        stopLoading();
        clearHistory();
        // Passing true also clears the disk cache, not just memory.
        clearCache(true);
        reload();

        removeAllViews();
        setVisibility(GONE);
        // After destroy the view must not be used again.
        destroy();
    }

    @SuppressLint("JavascriptInterface")
    public final void addJsInterface() {
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void goPraise() {
                LogHelper.logEvent(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                Activity topActivity = ActivityTracker.getInstance().getCurrentActivity();
                // Only when the topmost tracked activity is a WebViewActivity does the rating
                // dialog appear over it; otherwise the app market is opened from this view's
                // context.
                if (topActivity instanceof WebViewActivity) {
                    ScoreGuideDialog.show(topActivity);
                } else {
                    DeviceUtils2.openAppMarket(getContext());
                }
            }

            @JavascriptInterface
            public void feedback() {
                FeedBackActivity.start(getContext());
                LogHelper.logEvent(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }

            @JavascriptInterface
            public void dataReport(String value) {
                // Empty or null values from the page are dropped without logging.
                if (!TextUtils.isEmpty(value)) {
                    AnalyticsLogger.onEventWithValue(StringDecoder.decode(""), value);
                }
            }
        }, ANDROID_METHOD);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebSettings() {
        WebSettings webviewSettings = getSettings();
        webviewSettings.setJavaScriptEnabled(true);
        webviewSettings.setDomStorageEnabled(true);
        webviewSettings.setBuiltInZoomControls(false);
        webviewSettings.setSupportZoom(false);
    }

    public void setLoadingViews(RelativeLayout parentLayout, View loadingView) {
        this.parentLayout = parentLayout;
        this.loadingView = loadingView;
    }

    public void setLoadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            // Null or empty input becomes an empty string, which is stored and loaded, and which
            // reloadLastUrl later skips.
            url = "";
        }
        lastUrl = url;
        loadUrl(url);
    }

    public static void logMessage(String message) {
        LogHelper.log(StringDecoder.decode("") + message);
    }
}
