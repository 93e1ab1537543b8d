/*
 * Wraps a server time response: a nested ServerTimeDetailBean under the data key and a sysTime2
 * string, both filled by Gson and read or replaced through getters and setters.
 */
package com.sdk.globals.payment.bean;

import com.google.gson.annotations.SerializedName;

import app.animation.shape.StringDecoder;

public class ServerTimeDataBean {
    @SerializedName("data")
    public ServerTimeDetailBean data;
    @SerializedName("sysTime2")
    public String sysTime2;

    public ServerTimeDetailBean getData() {
        return data;
    }

    public String getSysTime2() {
        return sysTime2;
    }

    public void setData(ServerTimeDetailBean data) {
        this.data = data;
    }

    public void setSysTime2(String sysTime2) {
        this.sysTime2 = sysTime2;
    }

    @Override
    public String toString() {
        // Only data is printed; sysTime2 is left out.
        return StringDecoder.decode("") + data + "}";
    }
}
