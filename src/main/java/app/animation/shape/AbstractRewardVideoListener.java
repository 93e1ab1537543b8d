package app.animation.shape;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 简介：激励视频广告加载监听的基类，默认忽略加载结果。
 */
public abstract class AbstractRewardVideoListener implements KsLoadManager.RewardVideoAdListener {
    /**
     * 激励视频广告加载结果回调。
     */
    @Override
    public void onRewardVideoResult(@Nullable List<? extends KsRewardVideoAd> list) {

    }

}
