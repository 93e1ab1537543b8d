/*
 * Loads a Tencent splash ad for one position without showing it. It relays the SDK's lifecycle
 * events to an AdListener and reports each one through AdReporter. show first checks the cached ad
 * config, a required extra value and the current activity, and reports an error through the
 * listener if any is missing. Once the ad loads, the listener receives a SplashAdShower that wraps
 * the SDK object for display. The SDK listener records tick timing so that a dismissal can be
 * classed as a skip or a natural end.
 */
package app.animation.shape;

import android.content.Context;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SplashAdLoader2 extends AdPresenter {

    /**
     * Null until show builds it, and replaced on each later call.
     */
    public SplashAD splashAd;

    public final String posId;

    public SplashAdLoader2(@NotNull Context context, @Nullable AdConfigBean.AdUnit config, @NotNull String posId) {


        super(context, config, posId);
        // Kept for the posId argument passed to reports, logs and the shower.
        this.posId = posId;


    }

    @Override
    public void show(@NotNull final AdListener listener, final int position) {


        AdLogger.log(AdStringDecoder.decode(""));


        AdConfigBean adConfigBean = AdConfigManager.getCachedConfig();
        if (adConfigBean != null) {

            // If the config has no extra value under the decoded key, loading stops with an error
            // before any request is reported.
            if (adConfigBean.findExtraValue(AdStringDecoder.decode("")) == null) {

                listener.onError(AdStringDecoder.decode(""));
                return;
            }


            // The splash is created on the current activity, so without one the call ends with an
            // error and reports nothing.
            if (ActivityTracker.getCurrentActivity() == null) {

                listener.onError(AdStringDecoder.decode(""));
                return;
            }


            // The request is reported before the SDK object is created, so it is counted even if
            // loading later fails through onNoAD.
            AdReporter.reportRequest(posId, AdConstants.Platform.TENCENT, config.adUnitId);
            splashAd = new SplashAD(
                    ActivityTracker.getCurrentActivity(),
                    config.adUnitId,

                    new SplashADListener(){

                        // lastTime and remainingMillis belong to this listener and are refreshed
                        // on every tick. onADPresent also resets lastTime.
                        public long lastTime;

                        public long remainingMillis;

                        @Override
                        public void onADDismissed() {
                            // Dismissal within the last reported countdown counts as a skip. For
                            // example, a tick at 10000 ms with 3000 remaining and a dismissal at
                            // 11000 gives 1000 < 3000, so it is a skip. A dismissal at 13500
                            // counts as dismissed. Before any tick remainingMillis is 0, so a
                            // dismissal counts as dismissed.
                            if ((System.currentTimeMillis() - lastTime) < remainingMillis) {
                                listener.onSkipped();
                                AdReporter.reportSkip(posId, AdConstants.Platform.TENCENT, config.adUnitId);
                            } else {
                                listener.onDismissed();
                                AdReporter.reportDismiss(posId, AdConstants.Platform.TENCENT, config.adUnitId);
                            }
                        }

                        @Override
                        public void onNoAD(@NotNull AdError error) {

                            listener.onError(error.getErrorMsg());
                            error.getErrorMsg();

                            AdReporter.reportNoAd(posId, AdConstants.Platform.TENCENT, config.adUnitId);
                        }

                        @Override
                        public void onADPresent() {
                            lastTime = System.currentTimeMillis();
                            AdReporter.reportShow(posId, AdConstants.Platform.TENCENT, config.adUnitId);
                            AdLogger.log(AdStringDecoder.decode("") + posId);
                        }

                        @Override
                        public void onADClicked() {
                            listener.onClick();
                            AdReporter.reportClick(posId, AdConstants.Platform.TENCENT, config.adUnitId);
                        }

                        @Override
                        public void onADTick(long millisUntilFinished) {
                            lastTime = System.currentTimeMillis();
                            remainingMillis = millisUntilFinished;
                            AdLogger.log(AdStringDecoder.decode("") + millisUntilFinished + AdStringDecoder.decode(""));
                        }

                        @Override
                        public void onADLoaded(long expireTimestamp) {
                            AdLogger.log(AdStringDecoder.decode(""));
                            // splashAd is assigned before the SDK can call back, so the shower
                            // receives the created object.
                            listener.onLoaded(new SplashAdShower(splashAd, listener, posId, position));
                            AdReporter.reportLoaded(posId, AdConstants.Platform.TENCENT, config.adUnitId);
                        }

                        @Override
                        public void onADExposure() {
                            AdLogger.log(AdStringDecoder.decode(""));
                        }

                    }
            );

            // 仅加载广告，不自动展示
            splashAd.fetchAdOnly();


        } else {

            // With no cached ad config, nothing is requested and only an error is sent.
            listener.onError(AdStringDecoder.decode(""));
        }
    }
}
