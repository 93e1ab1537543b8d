/*
 * Describes one VIP comment shown to users: sex, name, age, comment text and head icon URL. Each
 * field is mapped from JSON by Gson and accessed through getters and setters, and the class
 * implements BaseItemBean with a fixed item type of 1.
 */
package com.sdk.globals.payment.bean;

import com.google.gson.annotations.SerializedName;

import app.animation.shape.StringDecoder;

public class VipCommentDetailBean implements BaseItemBean {
    @SerializedName("sex")
    public int sex = 0;
    @SerializedName("userName")
    public String userName;
    @SerializedName("userAge")
    public String userAge;
    /**
     * Read from the comment key but held as vipComment.
     */
    @SerializedName("comment")
    public String vipComment;
    @SerializedName("user_head_icon")
    public String userHeadIcon;

    public int getSex() {
        return sex;
    }

    public String getUserAge() {
        return userAge;
    }

    public String getUserHeadIcon() {
        return userHeadIcon;
    }

    public String getUserName() {
        return userName;
    }

    public String getVipComment() {
        return vipComment;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public void setUserHeadIcon(String userHeadIcon) {
        this.userHeadIcon = userHeadIcon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVipComment(String vipComment) {
        this.vipComment = vipComment;
    }

    @Override
    public String toString() {
        // Only the head icon and the comment text are printed.
        return StringDecoder.decode("") + userHeadIcon + "'"
                + StringDecoder.decode("") + vipComment + "'}";
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
