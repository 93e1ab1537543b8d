/*
 * Holds one pending ad load. It stores the request context and the listener to notify, plus
 * mutable counters and an optional slot config that other code fills in later. Its priority is
 * copied from the request when the entry is created.
 */
package app.animation.shape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 简介：广告请求条目类，用于封装广告请求上下文和回调，并维护请求的状态信息以及优先级
 */

public final class RequestEntry {

    // 请求上下文
    @NotNull
    public final AdContext request;

    // 回调接口
    @NotNull
    public final InterstitialAdLoader.AdLoadListener callback;

    public int count;

    public int index;

    // 配置（可为空）
    @Nullable
    public AdConfigBean.SlotConfig listener;

    // 优先级值（从上下文获取）
    public final int priority;

    /**
     * 构造函数
     *
     * @param request  广告请求上下文
     * @param callback 加载回调
     */
    public RequestEntry(@NotNull AdContext request, @NotNull InterstitialAdLoader.AdLoadListener callback) {
        Checks.checkNotNullParameter(request, StringResolver.resolve(""));
        Checks.checkNotNullParameter(callback, StringResolver.resolve(""));

        this.request = request;
        this.callback = callback;
        // The priority is read once here, so a later change to the request's priority does not
        // change this entry's value.
        this.priority = request.getPriority();
    }
}
