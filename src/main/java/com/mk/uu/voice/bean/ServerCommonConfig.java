/*
 * Holds the common settings sent by the server and parsed by Gson: lists of channels and times, a
 * list of key/value pairs, and int switches. Field defaults stay in place when a key is missing
 * from the JSON, because Gson only overwrites what it finds. The boolean accessors treat only the
 * value 1 as on, and findValueByKey does a linear search of the pairs.
 */
package com.mk.uu.voice.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.animation.shape.Logger4;
import app.animation.shape.StringLookup;

public class ServerCommonConfig {
    @SerializedName("ad_close_channel")
    public ArrayList<String> adCloseChannelList;
    @SerializedName("ad_show_time")
    public ArrayList<String> adShowTime;
    @SerializedName("free_count")
    public ArrayList<FreeCountConfig> freeCountConfig;
    @SerializedName("is_close_tt")
    public ArrayList<String> isCloseTtEvent;
    @SerializedName("shenhe_channel")
    public ArrayList<String> shenHeChannelList;
    /**
     * These defaults apply when the JSON omits the key, because the no-arg constructor runs the
     * initialisers before Gson fills the fields.
     */
    @SerializedName("vip_open")
    public int vipOpen = 1;
    @SerializedName("force_vip")
    public int forceVip = 0;
    @SerializedName("vip_short_cut")
    public int isOpenVipShortCut = 1;
    @SerializedName("splash_type")
    public int splashType = 1;
    @SerializedName("voice_package_free_state")
    public int voicePackageFreeState = 1;
    @SerializedName("show_force_page")
    public int showForcePage = 1;
    @SerializedName("is_open_first_splash")
    public int isOpenFirstSplash = 0;

    public ServerCommonConfig() {
    }

    /**
     * Scans freeCountConfig in order and returns the value of the first entry whose key equals
     * str. A null list, an empty list or no match all give null, and TextUtils.equals lets a null
     * str match an entry with a null key. Each entry is logged before it is compared.
     */
    public String findValueByKey(String str) {
        ArrayList<FreeCountConfig> arrayList = this.freeCountConfig;
        if (arrayList != null && arrayList.size() != 0) {
            for (FreeCountConfig next : this.freeCountConfig) {
                Logger4.log(StringLookup.lookup("") + next + StringLookup.lookup("") + str);
                if (TextUtils.equals(str, next.key)) {
                    return next.value;
                }
            }
        }
        return null;
    }

    public ArrayList<String> getAdCloseChannelList() {
        return this.adCloseChannelList;
    }

    public ArrayList<String> getAdShowTime() {
        return this.adShowTime;
    }

    public int getForceVip() {
        return this.forceVip;
    }

    public int getIsOpenVipShortCut() {
        return this.isOpenVipShortCut;
    }

    public ArrayList<String> getShenHeChannelList() {
        return this.shenHeChannelList;
    }

    public int getSplashAdType() {
        return this.splashType;
    }

    public int getVipOpen() {
        return this.vipOpen;
    }

    public ArrayList<String> isCloseTtEvent() {
        return this.isCloseTtEvent;
    }

    public boolean isOpenFirstSplash() {
        // Any value other than 1, including 2 or -1, reads as false.
        return this.isOpenFirstSplash == 1;
    }

    public boolean isPackageFreeState() {
        return this.voicePackageFreeState == 1;
    }

    public void setAdCloseChannelList(ArrayList<String> arrayList) {
        this.adCloseChannelList = arrayList;
    }

    public boolean showForcePage() {
        return this.showForcePage == 1;
    }

    public static class FreeCountConfig implements Serializable {
        @SerializedName("key")
        public String key = null;
        @SerializedName("value")
        public String value = null;

        @Override
        public String toString() {
            return StringLookup.lookup("") + this.key + "'" + StringLookup.lookup("") + this.value + "'}";
        }
    }
}
