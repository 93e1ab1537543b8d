/*
 * Gives Kuaishou feed-ad interaction listeners empty defaults for the two download-tips dialog
 * callbacks.
 */
package app.animation.shape;

import com.kwad.sdk.api.KsFeedAd;

public abstract class KsFeedAdListenerAdapter implements KsFeedAd.AdInteractionListener {
    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }
}
