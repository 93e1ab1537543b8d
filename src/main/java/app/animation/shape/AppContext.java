/*
 * A single shared facade over app-wide state for the payment and login code. Its context and
 * handler accessors delegate to AppHolder, so the context stays null until AppHolder.init has run.
 * Its own state is the user, one PaymentConfig, a PrefsUtil store and a lazily made WeChat API.
 * Several accessor names return the same object, so a change made through one is seen through all.
 */
package app.animation.shape;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.sdk.globals.payment.bean.PaymentConfig;
import com.sdk.globals.payment.bean.UserInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * What the pay and login code reads of the app: the context and main handler (from AppHolder), the logged-in
 * user, the pay module's config (one PaymentConfig serves as config, payment config and register config), the
 * WeChat API, the current activity and time, a key-value store, and whether start-up has finished (isReady).
 */
public class AppContext {
    public static final AppContext INSTANCE = new AppContext();
    // Where onPrivacyAccepted records the user's acceptance (PrefsHelper)
    public static final String KEY_PRIVACY_ACCEPTED = "privacy_accepted";

    /**
     * Static and shared across the process: false until markReady is called, and never reset here.
     */
    public static boolean isReady;

    public UserInfo userInfo;
    /**
     * This one instance serves getConfig, config, getPaymentConfig and getRegisterConfig alike.
     */
    public final PaymentConfig config = new PaymentConfig();
    public final PrefsUtil store = new PrefsUtil();
    public IWXAPI wxApi;

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public static AppContext get() {
        return INSTANCE;
    }

    public static AppContext instance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppHolder.getContext();
    }

    public Handler getHandler() {
        return AppHolder.getInstance().getHandler();
    }

    public Handler getMainHandler() {
        return getHandler();
    }

    public Handler handler() {
        return getHandler();
    }

    public Handler mainHandler() {
        return getHandler();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public PaymentConfig getConfig() {
        return config;
    }

    public PaymentConfig config() {
        return config;
    }

    public PaymentConfig getPaymentConfig() {
        return config;
    }

    public PaymentConfig getRegisterConfig() {
        return config;
    }

    public AppInfo2 getAppInfo() {
        return AppHolder.getAppInfo();
    }

    public IWXAPI getWxApi() {
        // Built and registered with the config's WeChat app id on first use only. A later change
        // to that id does not reach the cached API.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getContext(), config.getWxAppId(), true);
            wxApi.registerApp(config.getWxAppId());
        }
        return wxApi;
    }

    public Activity getCurrentActivity() {
        return ActivityTracker.getCurrentActivity();
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public long getTime() {
        return getCurrentTime();
    }

    public PrefsUtil getStore() {
        return store;
    }

    public PrefsUtil getPrefs() {
        return store;
    }

    public boolean isPrivacyAccepted() {
        // False until onPrivacyAccepted has stored true; nothing here clears it again.
        return PrefsHelper.getBoolean(KEY_PRIVACY_ACCEPTED, false);
    }

    public void onPrivacyAccepted() {
        PrefsHelper.putBoolean(KEY_PRIVACY_ACCEPTED, true);
    }

    public void markReady() {
        isReady = true;
    }
}
