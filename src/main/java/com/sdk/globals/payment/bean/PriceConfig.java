/*
 * Gson model of the price part of the server config. Every price is a float filled from its
 * snake_case key; a key missing from the answer leaves 0, so an absent price reads as 0 instead of
 * causing an error.
 */
package com.sdk.globals.payment.bean;

import com.google.gson.annotations.SerializedName;

/** The prices of the VIP types: permanent ("const"), one year, one month, with their crossed-out and special prices. */
public class PriceConfig {
    /**
     * Floats hold about seven significant digits, so a value such as 29.9 is stored as the nearest
     * float and is best formatted before display.
     */
    @SerializedName("const_price")
    public float constPrice;
    @SerializedName("one_year_price")
    public float oneYearPrice;
    @SerializedName("one_month_price")
    public float oneMonthPrice;
    @SerializedName("limit_offers_prices")
    public float limitOffersPrices;
    @SerializedName("jian_lou_prices")
    public float jianLouPrices;
    @SerializedName("pre_const_price")
    public float preConstPrice;
    @SerializedName("pre_one_year_price")
    public float preOneYearPrice;
    @SerializedName("pre_one_month_price")
    public float preOneMonthPrice;
    @SerializedName("original_const_price")
    public float originalConstPrice;
    /**
     * Reads false whenever the server leaves the key out.
     */
    @SerializedName("is_show_price_btn")
    public boolean isShowPriceBtn;

    public float getConstPrice() {
        return constPrice;
    }

    public float getOneYearPrice() {
        return oneYearPrice;
    }

    public float getOneMonthPrice() {
        return oneMonthPrice;
    }

    public float getLimitOffersPrices() {
        return limitOffersPrices;
    }

    public float getJianLouPrices() {
        return jianLouPrices;
    }

    public float getPreConstPrice() {
        return preConstPrice;
    }

    public float getPreOneYearPrice() {
        return preOneYearPrice;
    }

    public float getPreOneMonthPrice() {
        return preOneMonthPrice;
    }

    public float getOriginalConstPrice() {
        return originalConstPrice;
    }

    public boolean getIsShowPriceBtn() {
        return isShowPriceBtn;
    }
}
