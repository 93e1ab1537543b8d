/*
 * Describes one app a share can go to: its package name, display name and icon Drawable, plus a
 * sort value, and it reports item type 1 to lists. It has no serialized names and is built in code
 * through the constructor rather than parsed from JSON.
 */
package com.mk.uu.voice.bean;

import android.graphics.drawable.Drawable;

import com.sdk.globals.payment.bean.BaseItemBean;

import app.animation.shape.StringLookup;

public class VoiceShareInfoBean implements BaseItemBean {


    public String sharePackage;//app包名
    public String appName;//app名称
    public Drawable image;//app图标
    public int sort;

    /**
     * Takes the app name before the package name, the reverse of the field order. Swapping the two
     * string arguments still compiles but mixes the values up. sort stays 0 until setSort is
     * called.
     */
    public VoiceShareInfoBean(String appName, String sharePackage, Drawable image) {
        this.sharePackage = sharePackage;
        this.appName = appName;
        this.image = image;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getImage() {
        return image;
    }

    public String getSharePackage() {
        return sharePackage;
    }

    public int getSort() {
        return sort;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public void setSharePackage(String sharePackage) {
        this.sharePackage = sharePackage;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * The Drawable appears through its own toString, and a null field prints as null.
     */
    @Override
    public String toString() {
        return StringLookup.lookup("") + sharePackage + '\'' +
                StringLookup.lookup("") + appName + '\'' +
                StringLookup.lookup("") + image +
                StringLookup.lookup("") + sort +
                '}';
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
