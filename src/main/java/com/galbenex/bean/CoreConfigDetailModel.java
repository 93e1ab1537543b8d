/*
 * Gson bean for one detection rule: a scene string, an int result type, a matching description, a
 * display flag, the channel ids it covers and two switches for the black-app and audit checks.
 * Fields not present in the JSON keep their Java defaults, so type reads 0, isDisplay false and
 * channel null. Because the class has a no-argument constructor, Gson runs the field initializers,
 * so blackCanUse and auditCanUse stay true unless the JSON sets them to false.
 */
package com.galbenex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 配置项详述model
 */
public class CoreConfigDetailModel implements Serializable {
    /**
     * 检测场景
     */
    @SerializedName("scene")
    public String scene;
    /**
     * 检测结果类型
     */
    @SerializedName("type")
    public int type;
    /**
     * 结果描述，与type对应
     */
    @SerializedName("value")
    public String value;
    /**
     * 是否在输出信息中显示
     */
    @SerializedName("dis")
    public boolean isDisplay;
    /**
     * 渠道id
     */
    @SerializedName("channel")
    public List<String> channel;
    /**
     * 黑名单APP检测是否可用
     */
    @SerializedName("bkc")
    public boolean blackCanUse = true;
    /**
     * 审核态检测是否可用
     */
    @SerializedName("adc")
    public boolean auditCanUse = true;

    /**
     * Null when the channel key is absent, so callers need a null check before iterating.
     */
    public List<String> getChannel() {
        return channel;
    }

    public String getScene() {
        return scene;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Reads true when adc is missing from the JSON, because of the field initializer.
     */
    public boolean isAuditCanUse() {
        return auditCanUse;
    }

    /**
     * Reads true when bkc is missing from the JSON, for the same reason.
     */
    public boolean isBlackCanUse() {
        return blackCanUse;
    }

    public boolean isDisplay() {
        return isDisplay;
    }

    public void setAuditCanUse(boolean auditCanUse) {
        this.auditCanUse = auditCanUse;
    }

    public void setBlackCanUse(boolean blackCanUse) {
        this.blackCanUse = blackCanUse;
    }

    public void setChannel(List<String> channel) {
        this.channel = channel;
    }

    /**
     * Writes the isDisplay field, the same field the isDisplay getter reads.
     */
    public void setDisplay(boolean display) {
        isDisplay = display;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
