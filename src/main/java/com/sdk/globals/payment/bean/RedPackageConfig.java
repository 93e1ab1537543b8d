/*
 * Gson model of the red packet settings, plus RedPackageHelper, whose static reads take a config
 * that may be null and turn that null into fixed defaults.
 */
package com.sdk.globals.payment.bean;

import com.google.gson.annotations.SerializedName;

/** The red packet (coupon) campaign: on/off, show-only mode, the coupon amount, its count-down and validity in seconds. */
public class RedPackageConfig {
    @SerializedName("open")
    public int open;
    @SerializedName("show_mode")
    public int showMode;
    @SerializedName("coupon_price")
    public float couponPrice;
    @SerializedName("count_down_interval")
    public long countDownInterval;
    @SerializedName("valid_time")
    public long validTime;

    /** Null-safe reads of a config that may not have been loaded yet. */
    public static class RedPackageHelper {
        public static boolean open(RedPackageConfig config) {
            // Only the value 1 opens the campaign; 0, 2 or a null config all read as closed.
            return config != null && config.open == 1;
        }

        public static boolean isInShowMode(RedPackageConfig config) {
            return config != null && config.showMode == 1;
        }

        public static float getCouponPrice(RedPackageConfig config) {
            // A null config yields 0 for the amount and for both times, e.g. getValidTime(null) is
            // 0L.
            return config == null ? 0f : config.couponPrice;
        }

        public static long getCountDownInterval(RedPackageConfig config) {
            return config == null ? 0L : config.countDownInterval;
        }

        public static long getValidTime(RedPackageConfig config) {
            return config == null ? 0L : config.validTime;
        }
    }
}
