/*
 * Pairs an image id with optional text and a voice id. The one-argument constructor sets only the
 * image, leaving text empty and voiceId at 0.
 */
package com.mk.uu.voice.bean;

public class RecordUnLockInfo {
    public int imageId;
    /**
     * Starts as an empty string so the image-only constructor never leaves text null.
     */
    public String text = "";
    public int voiceId;

    public RecordUnLockInfo(int i, String str, int i2) {
        this.imageId = i;
        this.text = str;
        this.voiceId = i2;
    }

    public int getImageId() {
        return this.imageId;
    }

    public String getText() {
        return this.text;
    }

    public int getVoiceId() {
        return this.voiceId;
    }

    public void setImageId(int i) {
        this.imageId = i;
    }

    public void setText(String str) {
        this.text = str;
    }

    public void setVoiceId(int i) {
        this.voiceId = i;
    }

    public RecordUnLockInfo(int i) {
        this.imageId = i;
    }
}
