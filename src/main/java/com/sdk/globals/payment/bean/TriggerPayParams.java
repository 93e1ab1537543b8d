/*
 * Plain holder that a pay page fills once through the constructor. Fields stay public and mutable,
 * and price and priceType are strings, so their format is whatever the page passes in.
 */
package com.sdk.globals.payment.bean;

/** What a pay page asks PayManager.pay for: pay way (1 WeChat, 2 the second channel), VIP type, amount, red packet use, product name, and the order note. */
public class TriggerPayParams {
    public int payWay;
    public String priceType;
    public String price;
    public boolean usedRedPacket;
    public String productName;
    public String extra;

    public TriggerPayParams(int payWay, String priceType, String price, boolean usedRedPacket, String productName, String extra) {
        this.payWay = payWay;
        this.priceType = priceType;
        this.price = price;
        this.usedRedPacket = usedRedPacket;
        this.productName = productName;
        this.extra = extra;
    }
}
