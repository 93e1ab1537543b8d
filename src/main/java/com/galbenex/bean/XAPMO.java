/*
 * Gson bean for one black-app entry, pairing a list of channel strings (key cl) with a list of app
 * strings (key ba).
 */
package com.galbenex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class XAPMO implements Serializable {

    @SerializedName("cl")
    public List<String> channel;

    @SerializedName("ba")
    public List<String> blackApp;


    public List<String> getBlackApp() {
        return blackApp;
    }

    public List<String> getChannel() {
        return channel;
    }

    public void setBlackApp(List<String> ba) {
        this.blackApp = ba;
    }
    public void setChannel(List<String> cl) {
        this.channel = cl;
    }
}
