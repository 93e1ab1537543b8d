/*
 * Represents one delay choice, a count of seconds, as a list item; getText computes its result
 * from second rather than reading the text field.
 */
package com.mk.uu.voice.bean;

import com.sdk.globals.payment.bean.BaseItemBean;

import app.animation.shape.StringLookup;

public class DelayVoicePlayInfoBean implements BaseItemBean {
    public String text;
    public int second;

    public DelayVoicePlayInfoBean(int i) {
        this.second = i;
    }

    public int getSecond() {
        return this.second;
    }

    public String getText() {
        // The value -1 is handled separately and gets a fixed label instead of a number.
        if (this.second == -1) {
            return StringLookup.lookup("");
        }
        return this.second + StringLookup.lookup("");
    }

    public void setSecond(int i) {
        this.second = i;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
