/*
 * Runs a WeChat sign-in and then finds or creates a VIP record for the resulting user.
 * startWxLogin sends an auth request and registers a one-shot broadcast receiver. A good auth code
 * goes to requestWxToken, whose open id feeds loadVipByOpenId, which either saves the VIP record
 * it finds or falls through to verifyAndBind and bindVipInfo to post a new one. The receiver and
 * handled fields are shared with onDestroy, which unregisters the receiver if it is still
 * registered, and results reach the view only while it is attached.
 */
package app.animation.shape;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.sdk.globals.payment.bean.PaymentConfig;
import com.sdk.globals.payment.bean.UserInfo;
import com.sdk.globals.payment.bean.WxLoginResponse;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WechatLogin extends ViewPresenter<VipListener> {

    /**
     * Kept in a field so onDestroy can unregister it when no broadcast ever arrives.
     */
    public BroadcastReceiver receiver;
    public boolean handled = false;

    public WechatLogin(VipListener view) {
        super(view);
    }

    public void startWxLogin() {
        // Reset on each attempt so the new receiver acts on its first broadcast.
        handled = false;

        showLoading(StringDecoder.decode(""));

        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode("");
        AppContext.getInstance().getWxApi().sendReq(req);

        // Receives the WeChat auth result; only the first broadcast is handled
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (handled) return;
                // Set before any other work so a repeated delivery returns at once.
                handled = true;

                // The receiver unregisters itself, so the later unregister in onDestroy throws and
                // that exception is swallowed there.
                AppContext.getInstance().getContext().unregisterReceiver(this);
                if (intent == null) {
                    onLoginFailed(StringDecoder.decode(""));
                    return;
                }
                // A missing extra yields -1, which takes the failure branch and puts -1 into the
                // logged reason.
                int errCode = intent.getIntExtra(StringDecoder.decode(""), -1);
                if (errCode == 0) {
                    String code = intent.getStringExtra(StringDecoder.decode(""));
                    // Even with errCode 0, a null or empty code is treated as a failure.
                    if (TextUtils.isEmpty(code)) {
                        onLoginFailed(StringDecoder.decode(""));
                    } else {
                        requestWxToken(code);
                    }
                } else {
                    onLoginFailed(StringDecoder.decode("") + errCode);
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        AppContext.getInstance().getContext().registerReceiver(receiver, filter);
    }

    /**
     * Every failure path in the receiver and the token request ends here; the reason is only
     * logged, the toast text is fixed, and the loading indicator is hidden.
     */
    public final void onLoginFailed(String reason) {
        Logger.i(StringDecoder.decode("") + reason);
        ToastUtil.show(StringDecoder.decode(""));
        hideLoading();
    }

    public void loginWithDefaults() {
        // The same value serves as both user id and password hash, and forceUpdate true makes a
        // lookup run before any binding.
        verifyAndBind(DefaultAccount.getAccountId(), DefaultAccount.getAccountId(), true);
    }

    public final void requestWxToken(String code) {
        String format = StringDecoder.decode("");
        PaymentConfig config = AppContext.getInstance().getPaymentConfig();
        // The decoded format is filled with the app id, the secret and the auth code, in that
        // order.
        String url = String.format(format, config.getWxAppId(), config.getWxSecret(), code);

        RequestDispatcher.getInstance().executeFlagged(url, null, new DataCallback<WxLoginResponse>() {
            @Override
            public void onSuccess(WxLoginResponse response) {
                if (response == null || TextUtils.isEmpty(response.getOpenId())) {
                    onLoginFailed(StringDecoder.decode("") + response);
                    return;
                }
                Logger.i(StringDecoder.decode("") + response);
                // Loading is not hidden on this path; the VIP lookup continues it.
                loadVipByOpenId(response);
            }

            @Override
            public void onError(ApiError error) {
                onLoginFailed(StringDecoder.decode("") + error);
            }
        }, WxLoginResponse.class, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Unregistering a receiver that onReceive already removed makes Android throw, so the
            // exception is caught and ignored.
            try { AppContext.getInstance().getContext().unregisterReceiver(receiver); } catch (Exception ignored) {}
        }
    }

    /**
     * Looks up the user's VIP record and accepts it only when its stored password equals pwdMd5. A
     * match saves the record and calls onVipExpired, and anything else calls onVipUpdated with
     * null. pwdMd5 must be non-null because equals is called on it.
     */
    public void queryVipInfo(String userId, String pwdMd5) {
        LoadingDialog.getInstance().show(getActivity(), StringDecoder.decode(""));

        String url = String.format(ApiUrls.VIP_INFO, userId);
        RequestDispatcher.getInstance().executeFlagged(url, null, new DataCallback<UserInfo.VipInfo>() {
            @Override
            public void onSuccess(UserInfo.VipInfo vipInfo) {
                LoadingDialog.getInstance().dismiss();
                Logger.d(StringDecoder.decode("") + vipInfo
                        + StringDecoder.decode("") + getCode());

                // The dialog is dismissed above this check, so it closes even when the view is
                // gone.
                if (!isViewAttached()) return;

                if (vipInfo == null) {
                    // vipInfo is null here, so this matches the password-mismatch call.
                    view.onVipUpdated(vipInfo);
                    return;
                }

                String expectedPwd = vipInfo.getVipPwd();
                if (!pwdMd5.equals(expectedPwd)) {
                    view.onVipUpdated(null);
                    return;
                }

                saveUserInfo(userId, vipInfo, StringDecoder.decode(""));
                VipAdManager.refresh();
                view.onVipExpired(vipInfo);
            }

            @Override
            public void onError(ApiError error) {
                Logger.d(StringDecoder.decode("") + error.getMessage()
                        + StringDecoder.decode("") + getCode());
                LoadingDialog.getInstance().dismiss();
                if (isViewAttached()) ToastUtil.show(StringDecoder.decode(""));
            }
        }, UserInfo.VipInfo.class, true);
    }

    /**
     * Builds a record from the current pay type and posts it as Base64-encoded JSON to a URL
     * formed with userId. Valid days come from the type: 1 gives 99999, 2 gives 365, 3 gives 31,
     * and any other value gives 0.
     */
    public final void bindVipInfo(String userId, String pwdMd5, boolean forceUpdate) {
        UserInfo.VipInfo vipInfo = new UserInfo.VipInfo();
        vipInfo.setVipPwd(pwdMd5);
        vipInfo.setVipType(PayManager.getVipType());

        int vipType = PayManager.getVipType();
        if (vipType == 1) {
            vipInfo.setVipValidDays(99999);
        } else if (vipType == 2) {
            vipInfo.setVipValidDays(365);
        } else if (vipType == 3) {
            vipInfo.setVipValidDays(31);
        } else {
            vipInfo.setVipValidDays(0);
        }

        String body = JsonUtils.toJson2(vipInfo).toString();
        String encoded = Base64Util.encode(body);

        // forceUpdate travels into the callback as its save flag.
        ApiClient.post(String.format(StringDecoder.decode(""), userId), encoded, new VipBindCallback(this, forceUpdate, userId, vipInfo, pwdMd5));
    }

    /**
     * With forceUpdate, a lookup runs first, and only code 200 with a non-null record counts as an
     * existing VIP, ending in onVipRenewed. Any other reply binds a new record, and the dialog
     * stays open until VipBindCallback dismisses it. Without forceUpdate the method binds straight
     * away.
     */
    public void verifyAndBind(String userId, String pwdMd5, boolean forceUpdate) {
        if (forceUpdate) {
            LoadingDialog.getInstance().show(getActivity(), StringDecoder.decode(""));

            RequestDispatcher.getInstance().executeFlagged(String.format(ApiUrls.VIP_INFO, userId), null, new DataCallback<UserInfo.VipInfo>() {
                @Override
                public void onSuccess(UserInfo.VipInfo vipInfo) {
                    Logger.d(StringDecoder.decode("") + vipInfo
                            + StringDecoder.decode("") + getCode());
                    if (getCode() == 200 && vipInfo != null) {
                        LoadingDialog.getInstance().dismiss();
                        if (isViewAttached()) view.onVipRenewed(vipInfo);
                    } else {
                        bindVipInfo(userId, pwdMd5, forceUpdate);
                    }
                }

                @Override
                public void onError(ApiError error) {
                    Logger.d(StringDecoder.decode("") + error.getMessage());
                    LoadingDialog.getInstance().dismiss();
                    if (isViewAttached()) ToastUtil.show(StringDecoder.decode(""));
                }
            }, UserInfo.VipInfo.class, true);
        } else {
            bindVipInfo(userId, pwdMd5, forceUpdate);
        }
    }

    public final void loadVipByOpenId(WxLoginResponse loginInfo) {
        // The user id is the first 10 characters of the hashed open id
        String userId = HashUtils.toHexDigest(loginInfo.getOpenId()).substring(0, 10);

        String url = String.format(ApiUrls.VIP_INFO, userId);
        RequestDispatcher.getInstance().executeFlagged(url, null, new DataCallback<UserInfo.VipInfo>() {
            @Override
            public void onSuccess(UserInfo.VipInfo vipInfo) {
                Logger.d(StringDecoder.decode("") + vipInfo
                        + StringDecoder.decode("") + getCode());

                if (!isViewAttached()) return;

                // A record with an empty password is treated as absent. Binding then uses the user
                // id as its password and skips a second lookup because forceUpdate is false.
                if (vipInfo != null && !TextUtils.isEmpty(vipInfo.getVipPwd())) {
                    saveUserInfo(userId, vipInfo, StringDecoder.decode(""));
                    VipAdManager.refresh();
                    view.onVipExpired(vipInfo);
                } else {
                    verifyAndBind(userId, userId, false);
                }
            }

            @Override
            public void onError(ApiError error) {
                Logger.d(StringDecoder.decode("") + error.getMessage()
                        + StringDecoder.decode("") + getCode());
                if (isViewAttached()) {
                    // Qualified with the outer instance because this code runs inside the
                    // anonymous callback.
                    WechatLogin.this.hideLoading();
                    ToastUtil.show(StringDecoder.decode(""));
                }
            }
        }, UserInfo.VipInfo.class, true);
    }

    /**
     * Reuses the current UserInfo, or a new one when there is none. It overwrites the VIP record,
     * id and register time before handing the object to OaidHelper with the source tag.
     */
    public static void saveUserInfo(String userId, UserInfo.VipInfo vipInfo, String source) {
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        if (userInfo == null) userInfo = new UserInfo();
        userInfo.setVipInfo(vipInfo);
        userInfo.setUserId(userId);
        userInfo.setRegisterTime(OaidHelper.getRegisterTime());
        OaidHelper.saveUserInfo(userInfo, source);
    }

    /**
     * Keeps the arguments of one bind so that its result handler saves exactly the record that was
     * posted.
     */
    private class VipBindCallback extends DataCallback<String> {
        private final WechatLogin owner;
        private final boolean save;
        private final String userId;
        private final UserInfo.VipInfo info;
        private final String vipPwd;

        public VipBindCallback(WechatLogin owner, boolean save, String userId, UserInfo.VipInfo info, String pwdMd5) {
            this.owner = owner;
            this.save = save;
            this.userId = userId;
            this.info = info;
            this.vipPwd = pwdMd5;
        }

        @Override
        public void onSuccess(String result) {
            // The success work is posted to the app's handler rather than run on the thread that
            // delivered the callback.
            AppContext.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.getInstance().dismiss();
                    Logger.i(StringDecoder.decode("") + save);
                    // The dialog closes before this check, so it is dismissed even when the view
                    // is detached.
                    if (!owner.isViewAttached()) return;

                    saveUserInfo(userId, info, StringDecoder.decode(""));

                    Logger.i(StringDecoder.decode("") + save
                            + StringDecoder.decode("") + owner.view);
                    // save here is the forceUpdate value from the caller, passed through
                    // unchanged.
                    owner.view.onVipError(userId, vipPwd, save);

                    Logger.i(StringDecoder.decode("") + save);
                    VipAdManager.refresh();
                }
            });
        }

        @Override
        public void onError(ApiError error) {
            // Unlike the success path, this does not check whether the view is attached before
            // showing the toast.
            LoadingDialog.getInstance().dismiss();
            ToastUtil.show(StringDecoder.decode(""));
        }
    }
}
