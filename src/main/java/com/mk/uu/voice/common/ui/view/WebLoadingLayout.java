/*
 * Container that, when loadWebPage is called, inflates a web view layout into itself and loads one
 * of two fixed pages in it with JavaScript on. The page can call a bridged closePage method, which
 * finishes the activity this layout was constructed with.
 */
package com.mk.uu.voice.common.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.mk.uu.voice.change.R;

import app.animation.shape.LogHelper;
import app.animation.shape.StringDecoder;

/**
 * Loads a web page into the inflated loading layout; the page's script can close the hosting activity.
 */
public class WebLoadingLayout extends RelativeLayout {

    /**
     * Kept from the constructor for closePage; inflation uses getContext() instead.
     */
    public Context context;

    public WebLoadingLayout(Context context) {
        super(context);
        bindContext(context);
    }

    public WebLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindContext(context);
    }

    public WebLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindContext(context);
    }

    public final void bindContext(Context context) {
        this.context = context;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void loadWebPage(String pageUrl) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as the root attaches the layout on each call.
        View view = inflater.inflate(R.layout.voice_webview_loading, this);
        WebView webview = view.findViewById(R.id.voice_webview_loading_wv);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void closePage() {
                LogHelper.log(StringDecoder.decode(""));
                // With a non-activity context closePage does nothing beyond logging.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }, StringDecoder.decode(""));

        // pageUrl only selects between the two fixed addresses, by whether it contains a marker
        // string; it is never loaded itself, and a null pageUrl throws here.
        if (pageUrl.contains(StringDecoder.decode(""))) {
            webview.loadUrl(StringDecoder.decode(""));
        } else {
            webview.loadUrl(StringDecoder.decode(""));
        }
    }
}
