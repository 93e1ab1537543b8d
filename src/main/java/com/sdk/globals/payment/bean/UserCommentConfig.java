/*
 * Models the user comment list sent by the server. The outer class holds a Gson-mapped list under
 * the list key, and each entry is a UserCommentListBean carrying a commenter's name, icon, job,
 * comment, VIP type and sex. Entries implement BaseItemBean, so a list consumer can ask each one
 * for an item type.
 */
package com.sdk.globals.payment.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserCommentConfig {
    @SerializedName("list")
    public List<UserCommentListBean> commentList;

    public List<UserCommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<UserCommentListBean> commentList) {
        this.commentList = commentList;
    }

    public static class UserCommentListBean implements BaseItemBean {
        @SerializedName("name")
        public String name;
        /**
         * Bound to the key spelled hear_icon; changing the annotation value would stop this field
         * from being filled.
         */
        @SerializedName("hear_icon")
        public String hearIcon;
        @SerializedName("job")
        public String job;
        @SerializedName("comment")
        public String comment;

        public String getComment() {
            return comment;
        }

        public String getHearIcon() {
            return hearIcon;
        }

        public String getJob() {
            return job;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        @SerializedName("vip_type")
        public String vipType;

        public String getVipType() {
            return vipType;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setHearIcon(String hearIcon) {
            this.hearIcon = hearIcon;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setVipType(String vipType) {
            this.vipType = vipType;
        }

        /**
         * Defaults to 1, which is kept when the sex key is absent and the object is built through
         * its no-argument constructor.
         */
        @SerializedName("sex")
        public int sex = 1;

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
