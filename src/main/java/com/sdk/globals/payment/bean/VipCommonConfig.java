/*
 * Carries shared VIP settings from the server: which sale dialog variant to use, a privacy
 * description, and the title and text of a return dialog. Each is a Gson-mapped field with a
 * getter and setter.
 */
package com.sdk.globals.payment.bean;

import com.google.gson.annotations.SerializedName;

public class VipCommonConfig {
    @SerializedName("use_sale_dialog")
    public int useSaleDialogType = 1;
    @SerializedName("vip_privacy_desc")
    public String vipPrivacyDesc;
    @SerializedName("reback_dialog_title")
    public String reBackDialogTitle;
    @SerializedName("reback_dialog_desc")
    public String reBackDialogDesc;

    public String getReBackDialogDesc() {
        return reBackDialogDesc;
    }

    public String getReBackDialogTitle() {
        return reBackDialogTitle;
    }

    public int getUseSaleDialogType() {
        return useSaleDialogType;
    }

    public String getVipPrivacyDesc() {
        return vipPrivacyDesc;
    }

    public void setReBackDialogDesc(String reBackDialogDesc) {
        this.reBackDialogDesc = reBackDialogDesc;
    }

    public void setReBackDialogTitle(String reBackDialogTitle) {
        this.reBackDialogTitle = reBackDialogTitle;
    }

    public void setUseSaleDialogType(int useSaleDialogType) {
        this.useSaleDialogType = useSaleDialogType;
    }

    public void setVipPrivacyDesc(String vipPrivacyDesc) {
        this.vipPrivacyDesc = vipPrivacyDesc;
    }
}
