/*
 * Holds the list of complaint types read from the type_list JSON array, with each entry wrapping
 * one content string as an item that reports type 1 through BaseItemBean.
 */
package com.mk.uu.voice.bean;

import com.google.gson.annotations.SerializedName;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.ArrayList;

import app.animation.shape.StringLookup;

public class ComplainReportListBean {
    @SerializedName("type_list")
    public ArrayList<ComplainReportDetailBean> list;

    public static class ComplainReportDetailBean implements BaseItemBean {
        @SerializedName("content")
        public String content;

        public ComplainReportDetailBean(String str) {
            this.content = str;
        }

        public String getContent() {
            return this.content;
        }

        @Override
        public int getItemType() {
            // This is a constant, so all entries share one item type value.
            return 1;
        }

        public void setContent(String str) {
            this.content = str;
        }
    }

    public ArrayList<ComplainReportDetailBean> getList() {
        return this.list;
    }

    public void setList(ArrayList<ComplainReportDetailBean> arrayList) {
        this.list = arrayList;
    }

    @Override
    public String toString() {
        // A null list prints as null; otherwise ArrayList's own toString lists each entry.
        return StringLookup.lookup("") + this.list + "}";
    }
}
