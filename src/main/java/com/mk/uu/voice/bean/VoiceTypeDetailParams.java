/*
 * Bundles what a detail view of one voice group needs: the group id, a vip_type value and a single
 * VoiceOneListBean entry. It implements Serializable, so Java serialization of it also writes
 * voiceInfo. That object's class must then be serializable as well, or voiceInfo must be null.
 */
package com.mk.uu.voice.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.animation.shape.StringLookup;

public class VoiceTypeDetailParams implements Serializable {

    @SerializedName("voiceOneId")
    public int voiceOneId;
    /**
     * Stored separately from voiceInfo's own voiceVipType, and nothing in this class keeps the two
     * values in step.
     */
    @SerializedName("vip_type")
    public int voiceVipType;
    @SerializedName("voiceInfo")
    public VoiceDataBean.VoiceListBean.VoiceOneListBean voiceInfo;

    public VoiceDataBean.VoiceListBean.VoiceOneListBean getVoiceInfo() {
        return voiceInfo;
    }

    public int getVoiceOneId() {
        return voiceOneId;
    }

    public int getVoiceVipType() {
        return voiceVipType;
    }

    public void setVoiceInfo(VoiceDataBean.VoiceListBean.VoiceOneListBean voiceInfo) {
        this.voiceInfo = voiceInfo;
    }

    public void setVoiceOneId(int voiceOneId) {
        this.voiceOneId = voiceOneId;
    }

    public void setVoiceVipType(int voiceVipType) {
        this.voiceVipType = voiceVipType;
    }

    /**
     * Prints voiceOneId and voiceInfo only, leaving out voiceVipType.
     */
    @Override
    public String toString() {
        return StringLookup.lookup("") + voiceOneId +
                StringLookup.lookup("") + voiceInfo +
                '}';
    }
}
