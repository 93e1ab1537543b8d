/*
 * Declares the contract for an ad configuration object: read-only flags and counters such as
 * timeout, enabled, keep-alive and callback states, a tracking JSON object, and setters for
 * duration and hit state that implementations keep.
 */
package app.animation.shape;

import org.json.JSONObject;

/**
 * 功能：用于定义广告配置的接口。
 */

public interface AdConfig2 {
    int getTimeout();

    boolean isEnabled();

    boolean isKeepAlive();

    boolean isCompleted();

    boolean isGbEnabled();

    @Deprecated
    boolean isUsed();

    @Deprecated
    int getCount();

    JSONObject getTrackingConfig();

    void setDuration(int adId);

    int getDuration();

    boolean isCallbackEnabled();

    boolean isMqAvailable();

    boolean isUpdateOnly();

    Object getHolder();

    void setHitEnabled(boolean hit);

    void setHitCount(int count);

    int getHitCount();

    Object getMarker();

    void setDurationEnabled(boolean isDurationEnabled);

    boolean isBound();

}
