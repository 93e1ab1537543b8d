/*
 * Represents the user as read from or written to JSON: an id, a register time and a nested VipInfo
 * with the VIP state. When no VipInfo was parsed, getVipInfo lazily creates a default one and
 * immediately saves the whole object through PrefsUtil as JSON. The first call on such an object
 * therefore has a storage side effect. VipInfo holds validity days, open and experience times, a
 * type and a key string as plain Gson-mapped fields.
 */
package com.sdk.globals.payment.bean;

import com.google.gson.annotations.SerializedName;

import app.animation.shape.JsonUtils;
import app.animation.shape.PrefsUtil;
import app.animation.shape.StringDecoder;

public class UserInfo {

    @SerializedName("userId")
    public String userId;

    @SerializedName("vip_info")
    public VipInfo vipInfo;

    public String getRegisterTime() {
        return registerTime;
    }

    @SerializedName("register_time")
    public String registerTime;

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }
    public String getUserId() {
        return userId;
    }

    public VipInfo getVipInfo() {
        // The default is assigned before serializing, so the stored JSON already contains the new
        // VipInfo. A later call finds it non-null and skips the write.
        if(vipInfo == null){
            // create a default vip info and persist this user info locally
            vipInfo = new VipInfo();
            PrefsUtil.put(StringDecoder.decode(""), (JsonUtils.toJson2(this)));
        }
        return vipInfo;
    }

    @Override
    public String toString() {
        // Prints userId and vipInfo, the latter through VipInfo.toString; registerTime is left
        // out.
        return StringDecoder.decode("") + userId + "'"
                + StringDecoder.decode("") + vipInfo + "'}";
    }

    public static class VipInfo {
        @SerializedName("vip_valid_days")
        public int vipValidDays;
        @SerializedName("vip_open_time")
        public long vipOpenTime;
        @SerializedName("vip_experience")
        public long vipExperience;
        @SerializedName("vip_type")
        public int vipType = 0;
        //vip key
        @SerializedName("vip_p_d")
        public String vipPwd;

        public long getVipExperience() {
            return vipExperience;
        }

        public long getVipOpenTime() {
            return vipOpenTime;
        }

        public String getVipPwd() {
            return vipPwd;
        }

        public int getVipType() {
            return vipType;
        }

        public int getVipValidDays() {
            return vipValidDays;
        }

        public void setVipExperience(long vipExperience) {
            this.vipExperience = vipExperience;
        }

        public void setVipOpenTime(long vipOpenTime) {
            this.vipOpenTime = vipOpenTime;
        }

        public void setVipPwd(String vipPwd) {
            this.vipPwd = vipPwd;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public void setVipValidDays(int vipValidDays) {
            this.vipValidDays = vipValidDays;
        }

        @Override
        public String toString() {
            // Prints every VipInfo field, including vipPwd, between decoded labels.
            return StringDecoder.decode("") + vipPwd + "'"
                    + StringDecoder.decode("") + vipValidDays
                    + StringDecoder.decode("") + vipOpenTime
                    + StringDecoder.decode("") + vipExperience
                    + StringDecoder.decode("") + vipType + "}";
        }
    }

}
