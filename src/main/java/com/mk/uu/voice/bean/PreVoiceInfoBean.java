/*
 * Holds one preset voice read from the JSON keys id, name, duration, voiceOneId and voiceTwoId. It
 * is Serializable, so the whole object can go through Java serialization. getUrl derives a
 * location from the id alone rather than storing one.
 */
package com.mk.uu.voice.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.animation.shape.StringLookup;

public class PreVoiceInfoBean implements Serializable {
    @SerializedName("duration")
    public long duration;
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("voiceOneId")
    public int voiceOneId;
    @SerializedName("voiceTwoId")
    public int voiceTwoId;

    public PreVoiceInfoBean() {
    }

    public long getDuration() {
        return this.duration;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getUrl() {
        // Builds the URL by placing the id between two StringLookup results, so two beans with the
        // same id always yield the same URL; for example, id 7 puts "7" in the middle.
        return StringLookup.lookup("") + getId() + StringLookup.lookup("");
    }

    public int getVoiceOneId() {
        return this.voiceOneId;
    }

    public int getVoiceTwoId() {
        return this.voiceTwoId;
    }

    public void setDuration(long j) {
        this.duration = j;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setVoiceOneId(int i) {
        this.voiceOneId = i;
    }

    public void setVoiceTwoId(int i) {
        this.voiceTwoId = i;
    }

    @Override
    public String toString() {
        return StringLookup.lookup("") + this.id + StringLookup.lookup("") + this.name + "'" + StringLookup.lookup("") + this.duration + StringLookup.lookup("") + this.voiceOneId + StringLookup.lookup("") + this.voiceTwoId + "}";
    }
}
