/*
 * Root of the core config JSON, holding audit state strings under au_st and rule entries under
 * detail_model; either list is null when its key is absent.
 */
package com.galbenex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 配置根节点model
 */
public class CoreConfigRootModel implements Serializable {

    /**
     * 审核状态列表
     */
    @SerializedName("au_st")
    public List<String> auditState;

    /**
     * 配置项详述列表
     */
    @SerializedName("detail_model")
    public List<CoreConfigDetailModel> detail = null;


    public List<String> getAuditState() {
        return auditState;
    }


    public List<CoreConfigDetailModel> getDetail() {
        return detail;
    }
}
