/*
 * Gson model of the ticker lines; list stays null if the key is missing, so readers must check it
 * before iterating.
 */
package com.sdk.globals.payment.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The lines of the "recently opened VIP" ticker. */
public class RecentUserOpenVipConfig {
    @SerializedName("list")
    public ArrayList<String> list;

    public ArrayList<String> getList() {
        return list;
    }
}
