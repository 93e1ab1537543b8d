/*
 * Holds one voice clip parsed from JSON (id, name, url, duration and the two parent ids) together
 * with local fields the app sets itself. Those local fields are remaining time, a local file path,
 * list position, click state, a downloaded flag and an item type. getItemType returns the stored
 * itemType, so setItemType changes how the clip is listed.
 */
package com.mk.uu.voice.bean;

import com.google.gson.annotations.SerializedName;
import com.sdk.globals.payment.bean.BaseItemBean;

import app.animation.shape.StringLookup;

public class VoiceTypeDetailItemBean implements BaseItemBean {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("url")
    public String url;
    @SerializedName("duration")
    public long duration;
    @SerializedName("voiceOneId")
    public int voiceOneId;
    /**
     * Defaults to -1, so a clip whose JSON lacks voiceTwoId can be told apart from one whose id is
     * 0.
     */
    @SerializedName("voiceTwoId")
    public int voiceTwoId = -1;
    /**
     * The fields from here on carry no serialized name. Gson still matches them by field name if
     * the JSON has such keys; otherwise they keep their initial values.
     */
    public long remainTime;
    public String path;//存放本地地址
    public int position;//当前位置
    public int clickState = 1;
    /**
     * Has no getter or setter, so code reads and writes the public field directly.
     */
    public boolean isDownLoad = false;
    public int itemType = 1;

    public int getClickState() {
        return clickState;
    }

    public long getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getPosition() {
        return position;
    }

    public long getRemainTime() {
        return remainTime;
    }

    /**
     * Does not return the url field. It builds the value from getId() placed between two pieces
     * fetched from StringLookup.lookup, so neither setUrl nor the JSON url value changes the
     * result. Only toString prints the stored url.
     */
    public String getUrl() {
        return StringLookup.lookup("")
                + getId() + StringLookup.lookup("");
    }

    public int getVoiceOneId() {
        return voiceOneId;
    }

    public int getVoiceTwoId() {
        return voiceTwoId;
    }

    public void setClickState(int clickState) {
        this.clickState = clickState;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVoiceOneId(int voiceOneId) {
        this.voiceOneId = voiceOneId;
    }

    public void setVoiceTwoId(int voiceTwoId) {
        this.voiceTwoId = voiceTwoId;
    }

    /**
     * Prints every field except itemType, with isDownLoad shown as true or false.
     */
    @Override
    public String toString() {
        return StringLookup.lookup("") + id +
                StringLookup.lookup("") + name + '\'' +
                StringLookup.lookup("") + url + '\'' +
                StringLookup.lookup("") + duration +
                StringLookup.lookup("") + voiceOneId +
                StringLookup.lookup("") + voiceTwoId +
                StringLookup.lookup("") + remainTime +
                StringLookup.lookup("") + path + '\'' +
                StringLookup.lookup("") + position +
                StringLookup.lookup("") + clickState +
                StringLookup.lookup("") + isDownLoad +
                '}';
    }
}
