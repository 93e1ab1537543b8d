/*
 * Builds a web view page inside a given parent. It inflates the layout, points both the web view
 * and its loading layout at the same URL, wires up the loading views, attaches the result, and
 * switches to an error page when the network is down. log prefixes each message and hands it to
 * Logger3.
 */
package app.animation.shape;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.ui.view.ActivityWebView;
import com.mk.uu.voice.common.ui.view.WebLoadingLayout;

public class NetworkWebViewFactory {
    public static ActivityWebView createWebView(Context ctx, ViewGroup parent, final String loadUrl) {
        log(StringDecoder.decode("") + ctx + StringDecoder.decode("") + loadUrl);
        // Inflated with attachToRoot false so the view is added only once, by the explicit addView
        // below.
        View view = LayoutInflater.from(ctx).inflate(R.layout.voice_webview_network_good, parent, false);
        ActivityWebView contentWV = view.findViewById(R.id.voice_default_wb);
        contentWV.setLoadUrl(loadUrl);

        WebLoadingLayout loadingLayout = view.findViewById(R.id.voice_webview_loading_view);
        loadingLayout.loadWebPage(loadUrl);
        contentWV.setLoadingViews(view.findViewById(R.id.voice_webview_root_rl), view.findViewById(R.id.voice_webview_loading_view));

        parent.addView(view);
        if(!FloatPermissions.isNetworkAvailable()){
            contentWV.setErrorPage(StringDecoder.decode(""));
        }
        return contentWV;
    }

    public static void log(String msg) {
        Logger3.log(StringDecoder.decode("") + msg);
    }
}
