/*
 * Shows a prebuilt view by making it the only child of a host container and filling the container;
 * a missing container or view is reported to the callback instead.
 */
package app.animation.shape;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 视图附加器
 * 
 * 该类负责将给定的内容视图附加到指定的容器视图中，
 * 无法附加时通过回调接口报告错误。
 * 
 */
public final class ViewAttacher extends AdResponse {
    
    /**
     * 内容视图
     */
    public final View view;
    
    /**
     * 事件回调接口
     */
    public final AdPresenter.AdListener callback;
    
    /**
     * 构造函数
     * 
     * @param view 内容视图
     * @param callback 事件回调接口
     */
    public ViewAttacher(@Nullable View view, @NotNull AdPresenter.AdListener callback) {
        Checks.checkNotNull(callback, StringResolver.decode(""));
        this.view = view;
        this.callback = callback;
    }

    /**
     * 将内容视图附加到指定容器
     * 
     * @param adContainer 宿主容器
     */
    @Override
    public void show(@Nullable ViewGroup adContainer) {
        if (adContainer == null || view == null) {
            callback.onError(StringResolver.decode(""));
            return;
        }
        
        // Clearing first leaves this view as the container's only child.
        adContainer.removeAllViews();
        
        // -1 is MATCH_PARENT for both width and height.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        adContainer.addView(view);
        
        AdLogger.log(StringResolver.decode(""));
    }
}
