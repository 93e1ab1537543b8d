/*
 * Groups three server lists of VIP feature details, each mapped by Gson from its own key: one for
 * a guide page, one general list and one for a guide dialog. Every entry is a
 * VipFunctionDetailBean with a title, text, image, description and guide image, and reports item
 * type 1 through BaseItemBean.
 */
package com.sdk.globals.payment.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VipUserFunctionConfig {
    @SerializedName("guide_page")
    public List<VipFunctionDetailBean> guide;

    @SerializedName("list")
    public List<VipFunctionDetailBean> list;

    /**
     * Declared as ArrayList rather than List, so Gson creates an ArrayList and getFunctions can
     * return that type directly. Unlike the other two lists, it has no setter.
     */
    @SerializedName("guide_dialog")
    public ArrayList<VipFunctionDetailBean> functions;

    public ArrayList<VipFunctionDetailBean> getFunctions() {
        return functions;
    }

    public List<VipFunctionDetailBean> getGuide() {
        return guide;
    }

    public List<VipFunctionDetailBean> getList() {
        return list;
    }

    public void setGuide(List<VipFunctionDetailBean> guide) {
        this.guide = guide;
    }

    public void setList(List<VipFunctionDetailBean> list) {
        this.list = list;
    }

    public static class VipFunctionDetailBean implements BaseItemBean {
        @SerializedName("title")
        public String title;
        @SerializedName("text")
        public String text;
        @SerializedName("img")
        public String imgUrl;
        @SerializedName("desc")
        public String desc;

        /**
         * Image for the guide, kept apart from imgUrl, which comes from the img key.
         */
        @SerializedName("guide_img")
        public String guideImg;

        public String getDesc() {
            return desc;
        }

        public String getGuideImg() {
            return guideImg;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setGuideImg(String guideImg) {
            this.guideImg = guideImg;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
