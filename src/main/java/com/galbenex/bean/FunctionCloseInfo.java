/*
 * Gson bean tying a scene string (key sce) to a list of app id strings (key aid), with accessors
 * and a readable toString.
 */
package com.galbenex.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.animation.shape.StringDecoder;

public class FunctionCloseInfo {
    @SerializedName("sce")
    public String scene;
    @SerializedName("aid")
    public List<String> appid;

    public List<String> getAppid() {
        return appid;
    }

    public String getScene() {
        return scene;
    }

    public void setAppid(List<String> appid) {
        this.appid = appid;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    @Override
    public String toString() {
        // The list is appended through its own toString, so a null list prints as null.
        return StringDecoder.decode("") + scene + "'" + StringDecoder.decode("") + appid + "}";
    }
}
