/*
 * Hands an OAID request for an ad request to TaskExecutor, together with the given delaySeconds,
 * and reports one boolean to the caller's callback. If the background switch is on, or OaidSource
 * does not support the request, it reports false without requesting. Otherwise OaidSource's own
 * result is passed through unchanged.
 */
package app.animation.shape;

import androidx.annotation.NonNull;

public class OaidRequester {

    public void requestOaid(@NonNull AdRequest downloadInfo, @NonNull ResultCallback2 callback, int delaySeconds) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (BackgroundSwitchChecker.isBackgroundSwitchEnabled(downloadInfo)) {
                    callback.onResult(false);
                    return;
                }

                if (!OaidSource.isSupported(downloadInfo)) {
                    callback.onResult(false);
                    return;
                }

                OaidSource.request(downloadInfo, new ResultCallback() {
                    @Override
                    public void onResult(boolean isAlltask) {
                        callback.onResult(isAlltask);
                    }
                });
            }
        }, delaySeconds);
    }

}
