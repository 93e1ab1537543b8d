// Stand-in for the KS ad SDK's com.kwad.sdk.api.KsFeedAd: a placeholder feed ad whose view reports its show and clicks.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adstandin.PlaceholderAd;

public final class KsFeedAd {
    private AdInteractionListener listener;
    private View view;

    KsFeedAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (view == null) {
            // No dislike control exists here, so onDislikeClicked is never called.
            view = PlaceholderAd.inlineView(context, () -> listener.onAdShow(), () -> listener.onAdClicked());
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
