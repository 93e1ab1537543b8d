package app.animation.shape;

import android.content.Context;
import android.os.Handler;

import com.sdk.globals.payment.bean.PaymentConfig;
import com.sdk.globals.payment.bean.UserInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * What the pay and login side shares: the context, its config, the logged-in user, the WeChat API and
 * whether the user has accepted the privacy terms (then the app is ready).
 */
public class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    private static final String PRIVACY_KEY = "privacy_accepted";

    /** True once the privacy terms are accepted and the SDKs have started. */
    public static boolean isReady;

    private final PaymentConfig config = new PaymentConfig();
    private UserInfo userInfo;
    private IWXAPI wxApi;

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
        return AppHolder.getInstance().getContext();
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

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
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

    public long getTime() {
        return System.currentTimeMillis();
    }

    public long getCurrentTime() {
        return getTime();
    }

    public AppInfo2 getAppInfo() {
        return AppInfo2.getInstance();
    }

    public PrefsStore getStore() {
        return PrefsStore.getInstance(getContext());
    }

    public PrefsStore getPrefs() {
        return getStore();
    }

    public synchronized IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getContext(), config.getWxAppId(), true);
            wxApi.registerApp(config.getWxAppId());
        }
        return wxApi;
    }

    public void onPrivacyAccepted() {
        getStore().putBoolean3(PRIVACY_KEY, true);
    }

    public void markReady() {
        isReady = true;
    }
}
