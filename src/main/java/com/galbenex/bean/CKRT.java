/*
 * Carries one check result, a boolean flag plus a description, made in one step by create or
 * filled through setters.
 */
package com.galbenex.bean;

import app.animation.shape.StringDecoder;

public class CKRT {
    public boolean isBlack = false;
    public String desc;

    /**
     * Sets both fields at once; built any other way, isBlack starts false and desc null.
     */
    public static CKRT create(boolean isBlack, String desc) {
        CKRT risk = new CKRT();
        risk.isBlack = isBlack;
        risk.desc = desc;
        return risk;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isBlack() {
        return isBlack;
    }

    public void setBlack(boolean black) {
        isBlack = black;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
    @Override
    public String toString() {
        return StringDecoder.decode("") + isBlack + StringDecoder.decode("") + desc + "'}";
    }
}
