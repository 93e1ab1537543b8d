/*
 * Holds a three-level Gson model of voice data. The root wraps a list under the key voiceList.
 * Each VoiceListBean groups entries under an id and a name. Each VoiceOneListBean describes one
 * entry with its url, image, name, gold amount, VIP flags, count and a nested pre_voice_info
 * object. Fields are public and are also exposed through plain getters and setters, so callers may
 * use either. VoiceOneListBean implements BaseItemBean and reports bsqitemType as its item type,
 * which callers can change per entry with setBsqitemType.
 */
package com.mk.uu.voice.bean;

import com.google.gson.annotations.SerializedName;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.List;

import app.animation.shape.StringLookup;

public class VoiceDataBean{

    /**
     * Null when the JSON has no voiceList key, so callers that iterate it must check for null
     * first.
     */
    @SerializedName("voiceList")
    public List<VoiceListBean> voiceList;

    public List<VoiceListBean> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<VoiceListBean> voiceList) {
        this.voiceList = voiceList;
    }

    /**
     * One group in the outer list: voiceOneId and voiceOneName label the group, and voiceOneList
     * holds its entries, which may be null if the key is absent.
     */
    public static class VoiceListBean {

        @SerializedName("voiceOneId")
        public int voiceOneId;
        @SerializedName("voiceOneName")
        public String voiceOneName;
        @SerializedName("voiceOneList")
        public List<VoiceOneListBean> voiceOneList;

        public int getVoiceOneId() {
            return voiceOneId;
        }

        public List<VoiceOneListBean> getVoiceOneList() {
            return voiceOneList;
        }

        public String getVoiceOneName() {
            return voiceOneName;
        }

        public void setVoiceOneId(int voiceOneId) {
            this.voiceOneId = voiceOneId;
        }

        public void setVoiceOneList(List<VoiceOneListBean> voiceOneList) {
            this.voiceOneList = voiceOneList;
        }

        public void setVoiceOneName(String voiceOneName) {
            this.voiceOneName = voiceOneName;
        }



        /**
         * One entry inside a group. It repeats the group's voiceOneId, so an entry held outside
         * its list, as VoiceRecommendData and VoiceTypeDetailParams hold it, still carries its
         * group id.
         */
        public static class VoiceOneListBean implements BaseItemBean{
            @SerializedName("voiceTwoId")
            public int voiceTwoId;
            @SerializedName("voiceTwoUrl")
            public String voiceTwoUrl;
            @SerializedName("voiceTwoImage")
            public String voiceTwoImage;
            @SerializedName("voiceTwoName")
            public String voiceTwoName;
            @SerializedName("voiceTwoGold")
            public int voiceTwoGold;
            /**
             * The initializers on voiceTwoIsVip, voiceTwoNeedSuperVip, isHot and voiceVipType give
             * 0 when the JSON omits the key. Gson builds this class through its implicit no-arg
             * constructor and only writes the keys it finds.
             */
            @SerializedName("voiceTwoIsVip")
            public int voiceTwoIsVip = 0;
            @SerializedName("voiceTwoNeedSuperVip")
            public int voiceTwoNeedSuperVip = 0;
            @SerializedName("voiceOneId")
            public int voiceOneId;
            /**
             * This key is snake case, unlike the voiceTwo keys, and the getter and setter keep the
             * same spelling (getVoice_count).
             */
            @SerializedName("voice_count")
            public int voice_count;
            @SerializedName("isHot")
            public int isHot = 0;
            @SerializedName("pre_voice_info")
            public PreVoiceInfoBean prePlayVoice;


            /**
             * The JSON key vip_type maps to the field voiceVipType, so a search for the key will
             * not find the field name.
             */
            @SerializedName("vip_type")
            public int voiceVipType = 0;

            public int getVoiceVipType() {
                return voiceVipType;
            }

            /**
             * This field has no serialized name, so Gson fills it only if the JSON uses the key
             * bsqitemType; otherwise it stays 1. getItemType returns this value, so setBsqitemType
             * changes how the entry reports its type.
             */
            public int bsqitemType = 1;

            public int getIsHot() {
                return isHot;
            }

            public int getBsqitemType() {
                return bsqitemType;
            }

            @Override
            public int getItemType() {
                return bsqitemType;
            }

            public PreVoiceInfoBean getPrePlayVoice() {
                return prePlayVoice;
            }

            public int getVoiceOneId() {
                return voiceOneId;
            }

            public int getVoiceTwoGold() {
                return voiceTwoGold;
            }

            public int getVoiceTwoId() {
                return voiceTwoId;
            }

            public String getVoiceTwoImage() {
                return voiceTwoImage;
            }

            public int getVoiceTwoIsVip() {
                return voiceTwoIsVip;
            }

            public String getVoiceTwoName() {
                return voiceTwoName;
            }

            public int getVoiceTwoNeedSuperVip() {
                return voiceTwoNeedSuperVip;
            }

            public String getVoiceTwoUrl() {
                return voiceTwoUrl;
            }

            public int getVoice_count() {
                return voice_count;
            }

            public void setBsqitemType(int bsqitemType) {
                this.bsqitemType = bsqitemType;
            }

            public void setIsHot(int isHot) {
                this.isHot = isHot;
            }

            public void setPrePlayVoice(PreVoiceInfoBean prePlayVoice) {
                this.prePlayVoice = prePlayVoice;
            }

            public void setVoiceOneId(int voiceOneId) {
                this.voiceOneId = voiceOneId;
            }

            public void setVoiceTwoGold(int voiceTwoGold) {
                this.voiceTwoGold = voiceTwoGold;
            }

            public void setVoiceTwoId(int voiceTwoId) {
                this.voiceTwoId = voiceTwoId;
            }

            public void setVoiceTwoImage(String voiceTwoImage) {
                this.voiceTwoImage = voiceTwoImage;
            }

            public void setVoiceTwoIsVip(int voiceTwoIsVip) {
                this.voiceTwoIsVip = voiceTwoIsVip;
            }

            public void setVoiceTwoName(String voiceTwoName) {
                this.voiceTwoName = voiceTwoName;
            }

            public void setVoiceTwoNeedSuperVip(int voiceTwoNeedSuperVip) {
                this.voiceTwoNeedSuperVip = voiceTwoNeedSuperVip;
            }

            public void setVoiceTwoUrl(String voiceTwoUrl) {
                this.voiceTwoUrl = voiceTwoUrl;
            }

            public void setVoiceVipType(int voiceVipType) {
                this.voiceVipType = voiceVipType;
            }

            public void setVoice_count(int voice_count) {
                this.voice_count = voice_count;
            }

            /**
             * Builds a debug string by joining label pieces from StringLookup.lookup with field
             * values, adds a closing quote after each string field, and ends with '}'. It leaves
             * out voiceTwoNeedSuperVip, voiceVipType and bsqitemType, and renders prePlayVoice
             * through its own toString, or as null.
             */
            @Override
            public String toString() {
                return StringLookup.lookup("") + voiceOneId +
                        StringLookup.lookup("") + voiceTwoGold +
                        StringLookup.lookup("") + voiceTwoId +
                        StringLookup.lookup("") + voiceTwoImage + '\'' +
                        StringLookup.lookup("") + voiceTwoIsVip +
                        StringLookup.lookup("") + voiceTwoName + '\'' +
                        StringLookup.lookup("") + voiceTwoUrl + '\'' +
                        StringLookup.lookup("") + voice_count +
                        StringLookup.lookup("") + isHot +
                        StringLookup.lookup("") + prePlayVoice +
                        '}';
            }
        }
    }

}
