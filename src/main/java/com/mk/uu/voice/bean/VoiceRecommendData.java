/*
 * Gson model for recommendation data that reuses VoiceDataBean.VoiceListBean.VoiceOneListBean for
 * two separate lists, one under recommend_hot and one under recommend.
 */
package com.mk.uu.voice.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.animation.shape.StringLookup;

public class VoiceRecommendData{

    /**
     * Either list is null when its key is missing from the JSON.
     */
    @SerializedName("recommend_hot")
    public List<VoiceDataBean.VoiceListBean.VoiceOneListBean> voiceOneHotList;
    @SerializedName("recommend")
    public List<VoiceDataBean.VoiceListBean.VoiceOneListBean> voiceOneList;

    public List<VoiceDataBean.VoiceListBean.VoiceOneListBean> getVoiceOneHotList() {
        return voiceOneHotList;
    }

    public List<VoiceDataBean.VoiceListBean.VoiceOneListBean> getVoiceOneList() {
        return voiceOneList;
    }

    public void setVoiceOneHotList(List<VoiceDataBean.VoiceListBean.VoiceOneListBean> voiceOneHotList) {
        this.voiceOneHotList = voiceOneHotList;
    }

    public void setVoiceOneList(List<VoiceDataBean.VoiceListBean.VoiceOneListBean> voiceOneList) {
        this.voiceOneList = voiceOneList;
    }

    /**
     * Prints only the recommend list, through each element's toString; the hot list is not
     * included.
     */
    @Override
    public String toString() {
        return StringLookup.lookup("") + voiceOneList +
                '}';
    }
}
