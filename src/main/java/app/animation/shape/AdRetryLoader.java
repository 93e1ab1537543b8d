/*
 * Loads an ad into a container and tells the given task of loads, clicks and dismissal. When the
 * load errors or the ad is dismissed, the fallback id is loaded next with no further fallback.
 * Otherwise the task is dismissed.
 */
package app.animation.shape;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

/**
 * Loads an ad and, when it errors or is dismissed, loads the fallback ad id if one is given.
 * After more than two attempts the task is dismissed instead.
 */
public class AdRetryLoader {
    /**
     * Counts every loadAd call on this instance and is never reset. The primary call makes it 1
     * and the fallback call makes it 2. Any third call on the same loader, even from a new chain,
     * dismisses the task without loading.
     */
    public int retryCount;

    public void loadAd(final Activity activity, final String primaryAdId, final String fallbackAdId, final ViewGroup container, final AbstractAdTask adTask) {
        retryCount++;
        logFormatted(StringLookup.decode("") + primaryAdId + StringLookup.decode("") + fallbackAdId);
        if (retryCount > 2) {
            adTask.onAdDismiss();
            return;
        }
        AdLoader.loadAd(activity, primaryAdId, new AdEventObserver() {

            // Stops onAdDismiss from reaching the task twice when both error and dismiss fire on
            // this observer.
            public boolean dismissed = false;

            @Override
            public void onAdLoaded(AdView view) {
                log(StringLookup.decode(""));
                view.show(container);
                adTask.onAdLoaded(view);
            }

            @Override
            public void onAdClicked() {
                log(StringLookup.decode(""));
                adTask.onAdClicked();
            }

            @Override
            public void onAdDismiss() {
                Logger4.log(StringLookup.decode("") + dismissed + StringLookup.decode("") + String.valueOf(adTask));
                log(StringLookup.decode("") + fallbackAdId);
                if (TextUtils.isEmpty(fallbackAdId)) {
                    if (dismissed) {
                        return;
                    }
                    dismissed = true;
                    adTask.onAdDismiss();
                    return;
                }
                // Passes null as the fallback, so if this second attempt also fails or is
                // dismissed, the task is dismissed.
                AdRetryLoader.this.loadAd(activity, fallbackAdId, null, container, adTask);
            }

            @Override
            public void onError(String error) {
                log(StringLookup.decode("") + error);
                if (TextUtils.isEmpty(fallbackAdId)) {
                    if (dismissed) {
                        return;
                    }
                    dismissed = true;
                    adTask.onAdDismiss();
                    return;
                }
                AdRetryLoader.this.loadAd(activity, fallbackAdId, null, container, adTask);
            }
        });
    }

    public static void log(String content) {
        logFormatted(content);
    }

    public static String getType() {
        return StringLookup.decode("");
    }

    public static void logFormatted(String content) {
        try {
            // The content is used as a format string with the type as its argument. Any formatting
            // exception, such as from a stray %, is dropped so logging never throws.
            Logger4.log(StringLookup.decode("") + String.format(content, AdRetryLoader.getType()));
        } catch (Exception e) {
        }
    }
}
