/*
 * Holds the VIP guide switch and its display limits as Gson-mapped integers, with getFunctionOpen
 * turning the switch into a boolean.
 */
package com.sdk.globals.payment.bean;

import com.google.gson.annotations.SerializedName;

public class VipGuideConfig {
    // 1 means the function is open
    @SerializedName("function_open")
    public int functionOpen = 0;

    @SerializedName("page_show_count")
    public int pageShowCount;

    @SerializedName("show_interval")
    public int showInterval;

    /**
     * True only for exactly 1; the default 0 or any other value, such as 2, gives false.
     */
    public boolean getFunctionOpen() {
        return functionOpen == 1;
    }

    public int getPageShowCount() {
        return pageShowCount;
    }

    public int getShowInterval() {
        return showInterval;
    }

    public void setFunctionOpen(int functionOpen) {
        this.functionOpen = functionOpen;
    }

    public void setPageShowCount(int pageShowCount) {
        this.pageShowCount = pageShowCount;
    }

    public void setShowInterval(int showInterval) {
        this.showInterval = showInterval;
    }
}
