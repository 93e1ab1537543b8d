/*
 * Root of the pre-config JSON, holding three lists: per-scene function-close entries
 * (FunctionCloseInfo), per-channel city lists (APCM) and per-channel black-app lists (XAPMO). Each
 * list stays null when its key is missing, so readers must check before iterating.
 */
package com.galbenex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 预配置根节点model
 */
public class CorePreConfigRootModel implements Serializable {

    /**
     * 功能关闭信息列表
     */
    @SerializedName("fc_cse")
    public List<FunctionCloseInfo> functionCloseInfoList;

    /**
     * 保护地区，按渠道配置城市
     */
    @SerializedName("p_a_r_a")
    public List<APCM> protectArea;

    /**
     * 各渠道黑名单app列表
     */
    @SerializedName("l_s_b_a")
    public List<XAPMO> blackList = null;

    /**
     * Each entry pairs a list of channels with the app strings for those channels.
     */
    public List<XAPMO> getBlackList() {
        return blackList;
    }

    public List<FunctionCloseInfo> getFunctionCloseInfoList() {
        return functionCloseInfoList;
    }

    public List<APCM> getProtectArea() {
        return protectArea;
    }

    public void setBlackList(List<XAPMO> blackList) {
        this.blackList = blackList;
    }

    public void setFunctionCloseInfoList(List<FunctionCloseInfo> functionCloseInfoList) {
        this.functionCloseInfoList = functionCloseInfoList;
    }

    public void setProtectArea(List<APCM> protectArea) {
        this.protectArea = protectArea;
    }
}
