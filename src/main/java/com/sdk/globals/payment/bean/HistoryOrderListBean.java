/*
 * Gson model of the paid-order list answer: the top-level list key maps to HistoryOrderDetailBean
 * rows. Each row carries the VIP type code, pay time, pay way, red packet amount, pay number and
 * paid price that HistoryOrderAdapter shows.
 */
package com.sdk.globals.payment.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A user's paid orders. */
public class HistoryOrderListBean {
    /**
     * Starts as an empty list, so if the answer has no list key getList still returns an empty
     * list rather than null.
     */
    @SerializedName("list")
    public List<HistoryOrderDetailBean> list = new ArrayList<>();

    public List<HistoryOrderDetailBean> getList() {
        return list;
    }

    /**
     * There is no no-argument constructor, so Gson creates rows without running this one; any key
     * missing from the JSON leaves the field at its Java default (0 or null).
     */
    public static class HistoryOrderDetailBean {
        // 1 permanent, 2 one year, 3 one month
        @SerializedName("price_type")
        public int priceType;
        /**
         * Epoch milliseconds: HistoryOrderAdapter passes this value straight to new Date.
         */
        @SerializedName("pay_date")
        public long payDate;
        // 1 WeChat, 2 the second channel
        @SerializedName("pay_way")
        public int payWay;
        @SerializedName("red_packet_amount")
        public float redPacketAmount;
        @SerializedName("pay_no")
        public String payNo;
        @SerializedName("pay_price")
        public float payPrice;

        public HistoryOrderDetailBean(int priceType, long payDate, int payWay, float redPacketAmount, String payNo, float payPrice) {
            this.priceType = priceType;
            this.payDate = payDate;
            this.payWay = payWay;
            this.redPacketAmount = redPacketAmount;
            this.payNo = payNo;
            this.payPrice = payPrice;
        }

        public int getPriceType() {
            return priceType;
        }

        public long getPayDate() {
            return payDate;
        }

        public int getPayWay() {
            return payWay;
        }

        public float getRedPacketAmount() {
            return redPacketAmount;
        }

        public String getPayNo() {
            return payNo;
        }

        public float getPayPrice() {
            return payPrice;
        }
    }
}
