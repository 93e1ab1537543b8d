/*
 * Wraps an ad entry with a renderer that holds the loaded ad record and the request config it
 * needs to build a view. Callers bind a record with bindAdInfo, then call showAd with a container.
 * showAd builds the view through the renderer, moves it into that container, raises the show
 * counters and reports the show. Every path through showAd reports, and the boolean tells whether
 * a view was attached.
 */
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

    /**
     * Stores the record on the renderer, so getAdInfo reads it back from there; with no renderer
     * it does nothing and getAdInfo stays null.
     */
    public void bindAdInfo(AdRecord composition) {
        if (renderer != null) {
            renderer.setComposition(composition);
        }
    }

    public AdRecord getAdInfo() {
        return renderer == null ? null : renderer.composition;
    }

    public boolean showAd(ViewGroup adViewGroup) {
        AdRecord node = getAdInfo();
        // The session of the bound record, or null when none is bound; then counters are skipped
        // but the show is still reported.
        AdContext adContext = node == null ? null : node.session;

        // Without a renderer or config no view can be built, so the container is left untouched
        // and false is returned.
        if (renderer == null || config == null) {
            StringResolver.resolve("");
            AdReporter.logShow(id, adType.typeName, getPlacement(), adContext);
            return false;
        }

        View adView = renderer.createView(adViewGroup, config);
        if (adView == null) {
            StringResolver.resolve("");
            AdReporter.logShow(id, adType.typeName, getPlacement(), adContext);
            return false;
        }

        // addView refuses a view that already has a parent, so a view reused from an earlier show
        // is detached first.
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent != null) {
            parent.removeView(adView);
        }

        adViewGroup.setVisibility(View.VISIBLE);
        adViewGroup.addView(adView);

        // Counters are keyed by ad key plus session index; the daily value is read and written
        // back plus one, e.g. 4 becomes 5.
        if (adContext != null) {
            AdUtils.incrementCounter(getAdKey(), adContext.index);

            int today = AdCounter.getInt(AdUtils.dailyPrefix + StringResolver.resolve("") + getAdKey() + StringResolver.resolve("") + adContext.index, 0);
            AdCounter.putInt(AdUtils.dailyPrefix + StringResolver.resolve("") + getAdKey() + StringResolver.resolve("") + adContext.index, today + 1);
        }

        StringResolver.resolve("");
        AdReporter.logShow(id, adType.typeName, getPlacement(), adContext);
        return true;
    }
}
