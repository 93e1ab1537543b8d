/*
 * Gson bean pairing one channel string (JSON key chl) with a list of city strings (key cy), read
 * and written through plain accessors.
 */
package com.galbenex.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class APCM {
    @SerializedName("chl")
    public String channel;
    @SerializedName("cy")
    public List<String> city;

    public String getChannel() {
        return channel;
    }

    public List<String> getCity() {
        return city;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCity(List<String> strings) {
        this.city = strings;
    }
}
