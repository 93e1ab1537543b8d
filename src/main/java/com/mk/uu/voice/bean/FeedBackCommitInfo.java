/*
 * Carries one feedback submission for Gson, mapping each field to a JSON key through
 * @SerializedName. It matches the complaint report object except that it has no complaint type.
 * The accessors only read and write fields, so values may be null.
 */
package com.mk.uu.voice.bean;

import com.google.gson.annotations.SerializedName;

import app.animation.shape.StringLookup;

public class FeedBackCommitInfo {
    @SerializedName("advice")
    public String advice;
    @SerializedName("commitTime")
    public String commitTime;
    @SerializedName("device_info")
    public String deviceInfo;
    /**
     * The field name and the key differ here and for the other two image URLs, so the annotation,
     * not the field name, decides the JSON key.
     */
    @SerializedName("firstImageUrl")
    public String firstImageAccessUrl;
    @SerializedName("phoneNumber")
    public String phoneNumber;
    @SerializedName("secondImageUrl")
    public String secondImageAccessUrl;
    @SerializedName("thirdImageUrl")
    public String thirdImageAccessUrl;
    /**
     * This key is bound as user_id with an underscore, while commitTime and phoneNumber use camel
     * case, so keys must be copied exactly.
     */
    @SerializedName("user_id")
    public String userId;

    public FeedBackCommitInfo() {
    }

    public String getAdvice() {
        return this.advice;
    }

    public String getCommitTime() {
        return this.commitTime;
    }

    public String getDeviceInfo() {
        return this.deviceInfo;
    }

    public String getFirstImageAccessUrl() {
        return this.firstImageAccessUrl;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getSecondImageAccessUrl() {
        return this.secondImageAccessUrl;
    }

    public String getThirdImageAccessUrl() {
        return this.thirdImageAccessUrl;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAdvice(String str) {
        this.advice = str;
    }

    public void setCommitTime(String str) {
        this.commitTime = str;
    }

    public void setDeviceInfo(String str) {
        this.deviceInfo = str;
    }

    public void setFirstImageAccessUrl(String str) {
        this.firstImageAccessUrl = str;
    }

    public void setPhoneNumber(String str) {
        this.phoneNumber = str;
    }

    public void setSecondImageAccessUrl(String str) {
        this.secondImageAccessUrl = str;
    }

    public void setThirdImageAccessUrl(String str) {
        this.thirdImageAccessUrl = str;
    }

    public void setUserId(String str) {
        this.userId = str;
    }

    @Override
    public String toString() {
        // Only five of the eight fields appear in the dump; commitTime, deviceInfo and userId are
        // left out, so logs built from it will not show them.
        return StringLookup.lookup("") + this.firstImageAccessUrl + "'" + StringLookup.lookup("") + this.secondImageAccessUrl + "'" + StringLookup.lookup("") + this.thirdImageAccessUrl + "'" + StringLookup.lookup("") + this.phoneNumber + "'" + StringLookup.lookup("") + this.advice + "'}";
    }
}
