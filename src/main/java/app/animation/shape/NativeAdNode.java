package app.animation.shape;

import android.view.View;
import android.view.ViewGroup;

import mox.spx.adnqs.AdNode;

public class NativeAdNode extends AdNode {

    public ShapeHolder renderer;
    public AdRequestParams config;

    public NativeAdNode(String id, String placement, AdType placementId, String description,
                        ShapeHolder renderer, AdRequestParams config, String extra) {
        super(id, placement, placementId, description);
        this.renderer = renderer;
        this.config = config;
    }

    @Override
    public int getRenderType() {
        return renderer.getFlags();
    }

    public void bindAdInfo(AdInfo3 composition) {
        if (renderer != null) {
            renderer.setComposition(composition);
        }
    }

    public AdInfo3 getAdInfo() {
        return renderer == null ? null : renderer.composition;
    }

    public boolean showAd(ViewGroup adViewGroup) {
        AdInfo3 node = getAdInfo();
        AdContext adContext = node == null ? null : node.context;

        if (renderer == null || config == null) {
            StringResolver.resolve("");
            LogDelegate.logAd(id, adType.value, getPlacement(), adContext);
            return false;
        }

        View adView = renderer.createView(adViewGroup, config);
        if (adView == null) {
            StringResolver.resolve("");
            LogDelegate.logAd(id, adType.value, getPlacement(), adContext);
            return false;
        }

        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent != null) {
            parent.removeView(adView);
        }

        adViewGroup.setVisibility(View.VISIBLE);
        adViewGroup.addView(adView);

        if (adContext != null) {
            FrequencyLimiter.incrementCounter(getAdKey(), adContext.index);

            int today = AdCounter.get(FrequencyLimiter.dailyPrefix + StringResolver.resolve("") + getAdKey() + StringResolver.resolve("") + adContext.index, 0);
            AdCounter.set(FrequencyLimiter.dailyPrefix + StringResolver.resolve("") + getAdKey() + StringResolver.resolve("") + adContext.index, today + 1);
        }

        StringResolver.resolve("");
        LogDelegate.logAd(id, adType.value, getPlacement(), adContext);
        return true;
    }
}
