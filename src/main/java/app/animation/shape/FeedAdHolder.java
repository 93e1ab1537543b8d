/*
 * Wraps a possibly null KsFeedAd so it can be shown inside a container. createView sends the ad's
 * click and show events to the callback and gets the feed view. It detaches that view from any
 * earlier parent and keeps it in adView. A dislike hides the container and the ad view's parent.
 */
package app.animation.shape;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.kwad.sdk.api.KsFeedAd;

import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeedAdHolder extends ShapeHolder {
    public final KsFeedAd feedAd;
    public final BaseAdLoader.LoadCallback callback;
    
    /**
     * Upper bound for the first random draw in randomDelay. It must stay positive, because
     * Random.nextInt throws IllegalArgumentException for a bound of zero or less.
     */
    public int maxDelay = 12333;
    /**
     * Set by createView. The dislike handler reads it to find the parent it should clear, so it is
     * null until createView has run.
     */
    public View adView;
    
    public FeedAdHolder(@Nullable KsFeedAd ad, @NotNull BaseAdLoader.LoadCallback callback) {
        Checks.checkNotNull(callback, StringResolver.resolve(""));
        this.feedAd = ad;
        this.callback = callback;
        if (ad == null) {
            randomDelay();
        }
    }
    
    @NotNull
    @Override
    public View createView(@NotNull ViewGroup container, @NotNull AdRequestParams config) {
        Checks.checkNotNull(container, StringResolver.resolve(""));
        Checks.checkNotNull(config, StringResolver.resolve(""));
        AdLogger.log(StringResolver.resolve(""));
        // A holder built without an ad cannot produce a view, so it calls Checks.fail and returns
        // null.
        if ((this.feedAd == null)) {
            Checks.fail();
            return null;
        }
        this.feedAd.setAdInteractionListener(new KsFeedAdListenerAdapter() {
            @Override
            public void onAdClicked() {
                callback.onAdClicked();
            }
            
            @Override
            public void onAdShow() {
                callback.onShow();
            }
            
            @Override
            public void onDislikeClicked() {
                // Hides and empties the container first. The stored adView is used when createView
                // has set it; otherwise a freshly requested feed view is used. A view without a
                // parent raises AdConfigException, and the catch below logs that like any other
                // failure, so the dislike callback never throws.
                try {
                    container.setVisibility(View.GONE);
                    container.removeAllViews();
                    @Nullable View newAdView = feedAd.getFeedView(container.getContext());
                    ViewGroup parent;
                    if (adView != null) {
                        if ((adView == null)) {
                            Checks.fail();
                            return;
                        }
                        @Nullable ViewParent nullableParent = adView.getParent();
                        if (nullableParent == null) {
                            throw new AdConfigException(StringResolver.resolve(""));
                        }
                        parent = (ViewGroup) nullableParent;
                        if ((adView == null)) {
                            Checks.fail();
                            return;
                        }
                        adView.setVisibility(View.GONE);
                    }
                    else {
                        if ((newAdView == null)) {
                            Checks.fail();
                            return;
                        }
                        @Nullable ViewParent nullableParent = newAdView.getParent();
                        if (nullableParent == null) {
                            throw new AdConfigException(StringResolver.resolve(""));
                        }
                        parent = (ViewGroup) nullableParent;
                        newAdView.setVisibility(View.GONE);
                    }
                    // The parent of the chosen view is emptied and hidden as well as the
                    // container.
                    parent.removeAllViews();
                    parent.setVisibility(View.GONE);
                    AdLogger.log(StringResolver.resolve("") + newAdView + StringResolver.resolve("") + parent);
                }
                catch (Exception e) {
                    AdLogger.log(StringResolver.resolve("") + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        @Nullable View newAdView = this.feedAd.getFeedView(container.getContext());
        // The SDK may return a view that is still attached somewhere. Android throws
        // IllegalStateException when a view that has a parent is added elsewhere, so the old
        // parent is emptied before the view is returned.
        if (newAdView != null && newAdView.getParent() != null) {
            @Nullable ViewParent nullableParent = newAdView.getParent();
            if (nullableParent == null) {
                throw new AdConfigException(StringResolver.resolve(""));
            }
            ViewGroup parent = (ViewGroup) nullableParent;
            if (parent.getChildCount() > 0) {
                parent.removeAllViews();
            }
        }
        // Kept for the dislike handler, which needs this view's parent.
        this.adView = newAdView;
        if ((adView == null)) {
            Checks.fail();
            return null;
        }
        return adView;
    }
    
    /**
     * Makes a first draw in [0, maxDelay). A draw above 10 gives 111 to 121, for example 500 leads
     * to 111 + nextInt(11). A draw of 10 or less gives 0 to 1311. With the default 12333, the
     * second case has an 11 in 12333 chance.
     */
    public final long randomDelay() {
        Random random = new Random();
        int randMax = random.nextInt(maxDelay);
        if (randMax > 10) {
            randMax = random.nextInt(11) + 111;
        }
        else {
            randMax = random.nextInt(1312);
        }
        return randMax;
    }
}
