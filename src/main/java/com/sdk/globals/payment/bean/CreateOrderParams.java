/*
 * Request body for creating an order, turned into JSON by Gson. Each public field goes out under
 * its snake_case SerializedName key, and every value, amounts included, travels as a string.
 */
package com.sdk.globals.payment.bean;

import com.google.gson.annotations.SerializedName;

/** The body of an order-create request. */
public class CreateOrderParams {
    /**
     * The Java field names can change freely; the SerializedName values are what the server
     * receives, so those keys must stay in step with the server.
     */
    @SerializedName("app_id")
    public String appId;
    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("product_id")
    public String productId;
    @SerializedName("user_id")
    public String userId;
    /**
     * Gson leaves out null fields by default, so a body built without setRemark carries no remark
     * key at all.
     */
    @SerializedName("remark")
    public String remark;
    /**
     * A string rather than a number, so its format (for example "30" against "30.00") is exactly
     * what the caller passes in.
     */
    @SerializedName("total_amount")
    public String totalAmount;
    @SerializedName("product_name")
    public String productName;
    @SerializedName("pay_way")
    public String payWay;

    public String getPackageName() {
        return packageName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
