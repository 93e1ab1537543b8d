/*
 * Serializable Gson bean for one app, holding its name (key ne) and package name (key pkg), with
 * accessors and a readable toString.
 */
package com.galbenex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.animation.shape.StringDecoder;

public class APIF implements Serializable {
    @SerializedName("ne")
    public String appName;
    @SerializedName("pkg")
    public String appPackageName;

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    @Override
    public String toString() {
        // Each field follows its own decoded label text and is wrapped in single quotes; the text
        // closes with a brace.
        return StringDecoder.decode("") + appName + "'" + StringDecoder.decode("") + appPackageName + "'}";
    }
}
