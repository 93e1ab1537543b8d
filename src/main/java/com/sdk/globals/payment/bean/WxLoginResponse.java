/*
 * Gson model that keeps only openid from the answer; any other keys in the JSON are ignored.
 */
package com.sdk.globals.payment.bean;

import com.google.gson.annotations.SerializedName;

/** WeChat's answer to the code-for-token request. */
public class WxLoginResponse {
    @SerializedName("openid")
    public String openId;

    public String getOpenId() {
        return openId;
    }
}
