/*
 * Base for ad presenters. It holds the ad unit config and a context. Subclasses implement show,
 * and report click, dismiss, load, skip and error events through an AdListener.
 */
package app.animation.shape;

import android.content.Context;

public abstract class AdPresenter {
    public AdConfigBean.AdUnit config;
    public Context context;

    public interface AdListener {
        void onClick();

        void onDismissed();

        void onLoaded(AdResponse adResponse);

        void onSkipped();

        void onError(String error);
    }

    public AdPresenter(Context context, AdConfigBean.AdUnit config, String s) {
        this.config = config;
        this.context = context;
    }

    public abstract void show(AdListener listener, int position);
}
