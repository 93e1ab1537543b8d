/*
 * Holds a two-field result read from the JSON keys code and convert_source, with plain accessors
 * and a toString for logging.
 */
package com.mk.uu.voice.bean;

import com.google.gson.annotations.SerializedName;

import app.animation.shape.StringLookup;

public class TTAttributionInfoBean {
    /**
     * Stays 0 when the key is absent, since an int field cannot be null.
     */
    @SerializedName("code")
    public int code;
    @SerializedName("convert_source")
    public String convertSource;

    public int getCode() {
        return this.code;
    }

    public String getConvertSource() {
        return this.convertSource;
    }

    public void setCode(int i) {
        this.code = i;
    }

    public void setConvertSource(String str) {
        this.convertSource = str;
    }

    @Override
    public String toString() {
        return StringLookup.lookup("") + this.code + StringLookup.lookup("") + this.convertSource + "'}";
    }
}
