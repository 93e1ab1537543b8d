/*
 * Holds the pay module's settings in one mutable object: id and channel strings, login, register
 * and UI switches, the guide video resource, the VIP icon map, the event listener, and a
 * ServerConfigInfo filled in later. Fields are public and can be set directly; the getters only
 * read them. The exceptions are the price and red packet getters, which reach through
 * serverConfigInfo and return null until it has been set.
 */
package com.sdk.globals.payment.bean;

import android.util.SparseIntArray;

import com.sdk.payment.R;

import app.animation.shape.ApiUrls;
import app.animation.shape.PayEventListener;
import app.animation.shape.PayPageLinks;

/**
 * The pay module's settings: WeChat and pay app ids (hidden in the app, so empty here), the login and register
 * switches, the page switches, and the server config (prices, red packet, comments) once ConfigRepository has
 * loaded it. AppContext hands out this one object as its config, payment config and register config.
 */
public class PaymentConfig {
    public String wxAppId = "";
    public String wxSecret = "";
    public String appId = "";
    public String channel = "";
    public boolean quickLogin = true;
    public boolean useThirdLogin = false;
    public boolean openAccountLogin = true;
    public boolean openAccountLoginRightEnter = true;
    public boolean openAccountRegister = true;
    public boolean registerEnabled = true;
    public boolean registerSaveAccount = true;
    public boolean showArrowBackImg = true;
    public int guidePageVideoResourceId = R.raw.app_pay_guide_video;
    /**
     * Starts empty; SparseIntArray.get returns 0 for a missing key, so asking for the icon of an
     * unmapped item yields 0 rather than throwing.
     */
    public SparseIntArray vipItemIconIds = new SparseIntArray();
    /**
     * A PayPageLinks instance by default; assign a different PayEventListener to send pay events
     * somewhere else.
     */
    public PayEventListener eventListener = new PayPageLinks();
    /**
     * Null until assigned, which getPriceConfig and getRedPackageConfig check for; any other
     * reader has to check too.
     */
    public ServerConfigInfo serverConfigInfo;

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxSecret() {
        return wxSecret;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isQuickLogin() {
        return quickLogin;
    }

    public boolean isUseThirdLogin() {
        return useThirdLogin;
    }

    public boolean isOpenAccountLogin() {
        return openAccountLogin;
    }

    public boolean isOpenAccountLoginRightEnter() {
        return openAccountLoginRightEnter;
    }

    public boolean isOpenAccountRegister() {
        return openAccountRegister;
    }

    public boolean isRegisterEnabled() {
        return registerEnabled;
    }

    public boolean isRegisterSaveAccount() {
        return registerSaveAccount;
    }

    public boolean isShowArrowBackImg() {
        return showArrowBackImg;
    }

    public int getGuidePageVideoResourceId() {
        return guidePageVideoResourceId;
    }

    public SparseIntArray getVipItemIconIds() {
        return vipItemIconIds;
    }

    public PayEventListener getEventListener() {
        return eventListener;
    }

    /** The address the server config (ServerConfigInfo) is loaded from. */
    public String getServerConfig() {
        // Returns a constant rather than a field, so changing fields on this object never changes
        // where the server config is fetched from.
        return ApiUrls.SERVER_CONFIG;
    }

    public PriceConfig getPriceConfig() {
        return serverConfigInfo == null ? null : serverConfigInfo.getPriceConfig();
    }

    public RedPackageConfig getRedPackageConfig() {
        // RedPackageHelper accepts the null returned here, so before the config loads its callers
        // see the campaign as closed with zero amounts.
        return serverConfigInfo == null ? null : serverConfigInfo.getRedPackageConfig();
    }
}
