/*
 * Throttles ad display with one process-wide timestamp. showAdThrottled returns early when splash
 * is being skipped or when fewer than the given seconds have passed since the last show. Otherwise
 * it records the current time and loads the placement, showing the ad as soon as it loads.
 */
package app.animation.shape;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 广告冷却控制器
 * 功能：控制广告显示间隔，避免频繁展示
 */
public class AdCooldownHelper {
    // 最后展示时间
    public static long lastShownMillis = 0L;

    // 默认间隔时间（秒）
    private static final long DEFAULT_INTERVAL = 45L;

    public static long getDefaultInterval() {
        return DEFAULT_INTERVAL;
    }

    public static void showAdThrottled(String adPlacementId, long intervalSeconds) {
        // 检查跳过条件
        if (SplashConfigManager.shouldSkipSplash()) {
            return;
        }

        // 计算时间差
        long timeDiff = Math.abs(lastShownMillis - System.currentTimeMillis());
        long intervalMillis = intervalSeconds * 1000;

        // 检查间隔
        if (timeDiff < intervalMillis) {
            return;
        }

        // 更新时间并展示
        lastShownMillis = System.currentTimeMillis();
        Context context = AppHolder.getInstance().getContext();
        AdLoader.loadAd(context, adPlacementId, new AdCallback2() {
            @Override
            public void onError(@NonNull String message) {
                // 空实现
            }

            @Override
            public void onLoad(@NonNull AdInfo adInfo) {
                // Only a successful load shows the ad; errors, closes and clicks are ignored.
                adInfo.show();
            }

            @Override
            public void onAdClosed() {
                // 空实现
            }

            @Override
            public void onClick() {
                // 空实现
            }
        });
    }
}
