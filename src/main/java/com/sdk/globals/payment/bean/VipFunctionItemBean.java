/*
 * Describes one VIP feature entry with a title, image URL, item id and function id, all mapped by
 * Gson. Its icon comes from a per-function table in the app-wide config, and its list item type is
 * whatever itemId holds.
 */
package com.sdk.globals.payment.bean;

import com.google.gson.annotations.SerializedName;
import com.sdk.payment.R;

import app.animation.shape.AppContext;

public class
VipFunctionItemBean implements BaseItemBean {
    //功能介绍title
    @SerializedName("name")
    public String name;
    //介绍图片地址
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("itemId")
    public int itemId = 1;
    @SerializedName("functionId")
    public int functionId;

    public int getFunctionId() {
        return functionId;
    }

    public int getIconResourceId() {
        // Looks up the icon resource for functionId in the table held by AppContext's config on
        // every call.
        int resourceId = AppContext.getInstance().getConfig().getVipItemIconIds().get(functionId);
        // A table value of -1 falls back to R.drawable.pay_wx_icon; any other value, including 0,
        // is returned as is.
        if(resourceId == -1){
            resourceId = R.drawable.pay_wx_icon;
        }
        return resourceId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        return itemId;
    }
}
