package com.galbenex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 配置项详述model
 */
public class CoreBaseConfigDetailModel implements Serializable {

    //------------------------黑名单APP--------------------------
    /**
     * 用户黑名单APP检测
     */
    @SerializedName("ka")
    public List<String> blackApp;
}
