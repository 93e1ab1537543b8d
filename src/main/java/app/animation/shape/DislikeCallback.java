/*
 * Handles a TTAdDislike interaction for one ad View: when a reason is chosen, it empties and hides
 * the View's parent container and logs the outcome. Cancel and show only log.
 */
package app.animation.shape;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.TTAdDislike;

import org.jetbrains.annotations.NotNull;

/**
 * 广告不喜欢回调
 */
public final class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    public final View view;

    public DislikeCallback(View view) {
        this.view = view;
    }

    /**
     * 选择不喜欢原因后，清空并隐藏广告 View 的父容器。
     */
    @Override
    public void onSelected(int position, @NotNull String value, boolean enforce) {
        Checks.checkParameterNotNull(value, StringResolver.decode(""));
        try {
            ViewParent viewParent = view.getParent();
            // A View with no parent has no container to clear, so the exception thrown here is
            // caught below and only logged, and nothing is hidden.
            if (viewParent == null) {
                throw new AdConfigException(StringResolver.decode(""));
            }
            // If the parent is not a ViewGroup, this cast fails and lands in the same catch block,
            // leaving the view tree unchanged.
            ViewGroup parent = (ViewGroup) viewParent;
            parent.removeAllViews();
            parent.setVisibility(View.GONE);
            AdLogger.log(
                (StringResolver.decode(""))
                    + value +(StringResolver.decode(""))
                    + parent
                    )
                    ;
        } catch (Exception e) {
            AdLogger.log(
                (StringResolver.decode(""))
                    + e.getMessage()
                    )
                    ;
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        AdLogger.log(StringResolver.decode(""));
    }

    @Override
    public void onShow() {
        AdLogger.log(StringResolver.decode(""));
    }

}
