/*
 * Wraps the soundEffectsList JSON array, where each element describes one sound effect with an id,
 * an image resource id, a name, a speaker and two int flags. Each element can be shown in lists
 * through BaseItemBean with item type 1. The accessors only read and write fields, and the outer
 * list stays null if the key is missing.
 */
package com.mk.uu.voice.bean;

import com.google.gson.annotations.SerializedName;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.List;

import app.animation.shape.StringLookup;

public class VoiceAdjustPersonSoundListBean {
    @SerializedName("soundEffectsList")
    public List<AdjustPersonSoundInfoBean> soundEffectsList;

    /**
     * No constructor is declared, so Gson uses the default one, and the initialisers for
     * voiceNeedSuperVip and type take effect for keys absent from the JSON.
     */
    public static class AdjustPersonSoundInfoBean implements BaseItemBean {
        @SerializedName("id")
        public int id;
        @SerializedName("imageResId")
        public int imageResId;
        @SerializedName("name")
        public String name;
        @SerializedName("soundEffectsIsVip")
        public int soundEffectsIsVip;
        @SerializedName("speaker")
        public String speaker;
        /**
         * This defaults to 0 and type defaults to 1; soundEffectsIsVip has no initialiser, so it
         * is also 0 when missing.
         */
        @SerializedName("voiceNeedSuperVip")
        public int voiceNeedSuperVip = 0;
        @SerializedName("type")
        public int type = 1;

        public int getId() {
            return this.id;
        }

        public int getImageResId() {
            return this.imageResId;
        }

        public String getName() {
            return this.name;
        }

        public int getSoundEffectsIsVip() {
            return this.soundEffectsIsVip;
        }

        public String getSpeaker() {
            return this.speaker;
        }

        public int getType() {
            return this.type;
        }

        public int getVoiceNeedSuperVip() {
            return this.voiceNeedSuperVip;
        }

        @Override
        public int getItemType() {
            return 1;
        }

        public void setId(int i) {
            this.id = i;
        }

        public void setImageResId(int i) {
            this.imageResId = i;
        }

        public void setName(String str) {
            this.name = str;
        }

        public void setSoundEffectsIsVip(int i) {
            this.soundEffectsIsVip = i;
        }

        public void setSpeaker(String str) {
            this.speaker = str;
        }

        public void setType(int i) {
            this.type = i;
        }

        public void setVoiceNeedSuperVip(int i) {
            this.voiceNeedSuperVip = i;
        }

        @Override
        public String toString() {
            // Prints the seven fields in the order id, name, imageResId, voiceNeedSuperVip,
            // soundEffectsIsVip, type and speaker, with each string field closed by a quote.
            return StringLookup.lookup("") + this.id + StringLookup.lookup("") + this.name + "'" + StringLookup.lookup("") + this.imageResId + StringLookup.lookup("") + this.voiceNeedSuperVip + StringLookup.lookup("") + this.soundEffectsIsVip + StringLookup.lookup("") + this.type + StringLookup.lookup("") + this.speaker + "'}";
        }
    }

    public VoiceAdjustPersonSoundListBean() {
    }

    public List<AdjustPersonSoundInfoBean> getSoundEffectsList() {
        return this.soundEffectsList;
    }

    public void setSoundEffectsList(List<AdjustPersonSoundInfoBean> list) {
        this.soundEffectsList = list;
    }
}
