/*
 * Gson model for a list of top-level voice categories under the key voiceList. Unlike the
 * same-named class in VoiceDataBean, each VoiceListBean here carries only an id, a name, a url and
 * vip_type, with no nested entries.
 */
package com.mk.uu.voice.bean;

import com.google.gson.annotations.SerializedName;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.List;

public class VoiceMainPageBean {


    @SerializedName("voiceList")
    public List<VoiceListBean> voiceList;

    public List<VoiceListBean> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<VoiceListBean> voiceList) {
        this.voiceList = voiceList;
    }

    /**
     * getItemType always returns 1, so every category in this list reports the same item type,
     * whatever its data.
     */
    public static class VoiceListBean implements BaseItemBean{

        @SerializedName("voiceOneId")
        public int voiceOneId;
        @SerializedName("voiceOneName")
        public String voiceOneName;
        @SerializedName("voiceOneUrl")
        public String voiceOneUrl;

        /**
         * Stays 0 when the JSON has no vip_type key.
         */
        @SerializedName("vip_type")
        public int vipType = 0;

        public int getVipType() {
            return vipType;
        }

        public int getVoiceOneId() {
            return voiceOneId;
        }

        public String getVoiceOneName() {
            return voiceOneName;
        }

        public String getVoiceOneUrl() {
            return voiceOneUrl;
        }

        public void setVoiceOneId(int voiceOneId) {
            this.voiceOneId = voiceOneId;
        }

        public void setVoiceOneName(String voiceOneName) {
            this.voiceOneName = voiceOneName;
        }

        public void setVoiceOneUrl(String voiceOneUrl) {
            this.voiceOneUrl = voiceOneUrl;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }

}
