/*
 * Describes one voice entry with a title and path set at construction, plus a duration, a
 * remaining time and a click state that callers set later. It reports item type 1, like the other
 * list beans.
 */
package com.mk.uu.voice.bean;

import com.sdk.globals.payment.bean.BaseItemBean;

public class MineVoiceInfoBean implements BaseItemBean {
    /**
     * This starts at 1 for every new entry, and only setClickState changes it.
     */
    public int clickState = 1;
    /**
     * duration and remainTime are longs that stay 0 until they are set.
     */
    public long duration;
    public String path;
    public long remainTime;
    public String title;

    public MineVoiceInfoBean(String str, String str2) {
        this.title = str;
        this.path = str2;
    }

    public int getClickState() {
        return this.clickState;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getPath() {
        return this.path;
    }

    public long getRemainTime() {
        return this.remainTime;
    }

    public String getTitle() {
        return this.title;
    }

    public void setClickState(int i) {
        this.clickState = i;
    }

    public void setDuration(long j) {
        this.duration = j;
    }

    public void setPath(String str) {
        this.path = str;
    }

    public void setRemainTime(long j) {
        this.remainTime = j;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
