// Stand-in for the GDT ad SDK's com.qq.e.ads.nativ.NativeExpressADView: a plain placeholder view; on screen it reports the exposure, a tap reports the click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import adstandin.PlaceholderAd;

public class NativeExpressADView extends FrameLayout {
    /** The placeholder is a picture ad: pattern type 1 (2 would be a video). */
    private static final AdData PICTURE = () -> 1;

    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean destroyed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        View content = PlaceholderAd.inlineView(context, () -> listener.onADExposure(this), () -> listener.onADClicked(this));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void render() {
        PlaceholderAd.post(() -> {
            if (destroyed) {
                listener.onRenderFail(this);
            } else {
                listener.onRenderSuccess(this);
            }
        });
    }

    public void destroy() {
        // Only a flag is set here, so a later render reports onRenderFail; the real view also
        // releases its resources.
        destroyed = true;
    }

    public AdData getBoundData() {
        return PICTURE;
    }

    /** A picture ad plays no video, so no media event ever reaches the listener. */
    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }
}
