package app.animation.shape;

import androidx.annotation.NonNull;

/**
 * 广告回调
 */
public interface AdCallback2 {

    /**
     * 广告加载完成
     * @param adInfo 广告信息
     */
    void onLoad(@NonNull AdInfo adInfo);

    /**
     * 点击广告
     */
    void onClick();

    /**
     * 广告关闭
     */
    void onAdClosed();

    /**
     * 广告异常回调
     * @param error 异常信息
     */
    void onError(@NonNull String error);
}
