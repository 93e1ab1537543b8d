/*
 * Gives the app one static entry for the current user, VIP state, login, paying and account
 * removal, reading the user from AppContext on every call rather than caching it. Paying goes to
 * WechatPayManager, and setting the pay callback also asks it about an unfinished order. Logging
 * out goes through OaidHelper, followed by VipAdManager.refresh so the VIP state matches the user
 * now gone.
 */
package app.animation.shape;

import android.app.Activity;
import android.text.TextUtils;

import com.sdk.globals.payment.bean.TriggerPayParams;
import com.sdk.globals.payment.bean.UserInfo;
import com.sdk.globals.payment.ui.LoginActivity;

/**
 * The app's way into login and pay: the logged-in user and its VIP type, opening the login page, paying for a
 * VIP type through WechatPayManager, logging out and unregistering.
 */
public class PayManager {
    public static final PayManager INSTANCE = new PayManager();
    public static MessageCallback messageCallback;
    public static PayCallback payCallback;

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        UserInfo user = getUser();
        // Null when no user is stored; a stored user with an empty id is still returned as is,
        // unlike in isLoggedIn.
        return user == null ? null : user.getUserId();
    }

    public static UserInfo getUser() {
        return AppContext.getInstance().getUserInfo();
    }

    public static UserInfo getUserInfo() {
        return getUser();
    }

    public static boolean isLoggedIn() {
        UserInfo user = getUser();
        return user != null && !TextUtils.isEmpty(user.getUserId());
    }

    /** The stored VIP type (1 permanent, 2 one year, 3 one month, 0 none), whether or not it has run out. */
    public static int getValidityType() {
        UserInfo user = getUser();
        // Expects a stored user to carry VIP info; only a missing user gives 0.
        return user == null ? 0 : user.getVipInfo().getVipType();
    }

    /** The VIP type while the VIP is in force, else 0. */
    public static int getVipType() {
        // A stored type 2 whose VIP has lapsed reads as 0 here but still as 2 from
        // getValidityType.
        return VipAdManager.isVip() ? getValidityType() : 0;
    }

    public static int getVipLevel() {
        return getVipType();
    }

    public static int getUserType() {
        return getVipType();
    }

    public static void login() {
        LoginActivity.start(AppContext.getInstance().getContext());
    }

    public static void showLogin() {
        login();
    }

    public static void pay(Activity activity, TriggerPayParams params, PayCallback callback) {
        WechatPayManager.startPay(activity, params.productName, params.price, params.payWay, params.priceType,
                params.extra, callback, null);
    }

    public static void setMessageCallback(MessageCallback callback) {
        messageCallback = callback;
    }

    public static PayCallback getPayCallback() {
        return payCallback;
    }

    /** Restores the order left unfinished last time, reporting to the callback. */
    public static void setPayCallback(PayCallback callback) {
        payCallback = callback;
        // The query gets the new callback at once, so the callback may hear about an old order as
        // soon as it is set.
        WechatPayManager.queryPendingOrder(callback);
    }

    /** Logs out: forgets the stored user. */
    public static void loadUser(MessageCallback callback) {
        OaidHelper.logout();
        VipAdManager.refresh();
        callback.notifyEmpty();
    }

    public static void clear() {
        // Unlike loadUser, this neither refreshes the VIP state nor notifies a callback.
        OaidHelper.logout();
    }

    /** Removes the account from the account service, then logs out. */
    public static void unregisterAccount(PayCallback callback) {
        // The id is read before the request, so the success callback still gets it after the
        // logout has cleared the user.
        String userId = getInstance().getUserId();
        ApiClient.send("DELETE", String.format(ApiUrls.VIP_INFO, userId), null, new DataCallback<String>() {
            @Override
            public void onSuccess(String body) {
                // The local logout happens only after the server accepted the delete; on error the
                // user stays logged in.
                OaidHelper.logout();
                VipAdManager.refresh();
                callback.onSuccess(body, userId);
            }

            @Override
            public void onError(ApiError error) {
                callback.onFail(error.getCode(), error.getMessage());
            }
        });
    }
}
