/*
 * Runs the sign-in screen, which offers three ways in: account and password login, account
 * registration, and a third-party login through the presenter, plus a guest login through the
 * presenter's default login. prepareWindow binds the views and routes their clicks to onClick.
 * initData then picks the starting mode from the app config and network state, and the switch
 * methods toggle between the account-login form (loginMode 0) and the register form (loginMode 1).
 * Actions that need consent open a privacy dialog when the box is unchecked and resume the same
 * presenter call on confirm. Presenter results return through the VipListener callbacks, which
 * show toasts and usually close the screen.
 */
package com.sdk.globals.payment.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sdk.globals.payment.bean.UserInfo;
import com.sdk.payment.R;

import app.animation.shape.ToastUtil;
import app.animation.shape.ViewPresenter;
import app.animation.shape.Logger;
import app.animation.shape.DeviceInfo2;
import app.animation.shape.BaseActivity2;
import app.animation.shape.StringDecoder;
import app.animation.shape.RegisterSuccessDialog;
import app.animation.shape.PrivacyConfirmDialog;
import app.animation.shape.QuickLoginHelper;
import app.animation.shape.VipListener;
import app.animation.shape.WechatLogin;
import app.animation.shape.AppContext;

public class LoginActivityV2 extends BaseActivity2<WechatLogin> implements VipListener, View.OnClickListener {
    public EditText accountEdit;
    public EditText passwordEdit;
    public CheckBox agreeCheckBox;
    public CheckBox thirdAgreeCheckBox;
    public RegisterSuccessDialog dialog;
    public View accountLoginLayout;
    public View thirdLoginLayout;
    public View thirdLoginPrivacyLayout;
    public TextView loginAccountWayView;
    public TextView registerAccountWayView;
    public TextView registerButton;
    public TextView loginButton;
    public TextView guestButton;
    public TextView thirdLoginWayView;
    // 1 while the register form is shown, 0 otherwise
    public int loginMode = 1;

    /**
     * Each of the six static accessors returns the same presenter; the anonymous dialog callbacks
     * below call them to reach it from their inner class scope.
     */
    public static ViewPresenter getPresenterForQuickLogin(LoginActivityV2 loginActivityV2) {
        return loginActivityV2.getPresenter();
    }

    public static ViewPresenter getPresenterForAccount(LoginActivityV2 loginActivityV2) {
        return loginActivityV2.getPresenter();
    }

    public static ViewPresenter getPresenterForRegister(LoginActivityV2 loginActivityV2) {
        return loginActivityV2.getPresenter();
    }

    public static ViewPresenter getPresenterForThirdLogin(LoginActivityV2 loginActivityV2) {
        return loginActivityV2.getPresenter();
    }

    public static ViewPresenter getPresenterForGuest(LoginActivityV2 loginActivityV2) {
        return loginActivityV2.getPresenter();
    }

    public static ViewPresenter getPresenterForLogin(LoginActivityV2 loginActivityV2) {
        return loginActivityV2.getPresenter();
    }

    /**
     * Shows the third-party login block and the "login by account" entry, hides the account form
     * and its own entry, and marks the screen as not in register mode.
     */
    public final void showThirdLoginMode() {
        loginMode = 0;
        thirdLoginPrivacyLayout.setVisibility(View.VISIBLE);
        thirdLoginLayout.setVisibility(View.VISIBLE);
        thirdLoginWayView.setVisibility(View.GONE);
        loginAccountWayView.setVisibility(View.VISIBLE);
        accountLoginLayout.setVisibility(View.GONE);
    }

    /**
     * When the account-login form is active, the first tap only sets register mode and clears both
     * fields, and validation runs on the next tap. Both values are trimmed and must be 8 to 12
     * characters long. A 7-character account fails the minimum check, and a 13-character one fails
     * the maximum check. Only the first failed check shows a toast.
     */
    public final void submitRegister() {
        if (loginMode == 0) {
            loginMode = 1;
            resetState();
            return;
        }
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast(StringDecoder.decode(""));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(StringDecoder.decode(""));
            return;
        }
        if (account.length() > 12) {
            showToast(StringDecoder.decode(""));
            return;
        }
        if (password.length() > 12) {
            showToast(StringDecoder.decode(""));
            return;
        }
        if (account.length() < 8) {
            showToast(StringDecoder.decode(""));
            return;
        }
        if (password.length() < 8) {
            showToast(StringDecoder.decode(""));
            return;
        }
        // If the agreement box is unchecked, no request is sent now. Confirming the dialog sends
        // the account and password captured above, and cancelling leaves the form as it is.
        if (!agreeCheckBox.isChecked()) {
            PrivacyConfirmDialog.show(this, new PrivacyConfirmDialog.Callback() {
                @Override
                public void onConfirm() {
                    ((WechatLogin) getPresenterForLogin(LoginActivityV2.this)).verifyAndBind(account, password, true);
                }

                @Override
                public void onCancel(PrivacyConfirmDialog dialog) {
                }
            });
            return;
        }
        getPresenter().verifyAndBind(account, password, true);
    }

    /**
     * Mirrors submitRegister in the other direction. A tap while register mode is active only
     * switches to login mode and clears the fields. Otherwise the same 8-to-12 character limits
     * apply, but the account is checked fully before the password, and a valid pair is sent to
     * queryVipInfo.
     */
    public final void submitLogin() {
        if (loginMode == 1) {
            loginMode = 0;
            resetThirdState();
            return;
        }
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast(StringDecoder.decode(""));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(StringDecoder.decode(""));
            return;
        }
        if (account.length() > 12) {
            showToast(StringDecoder.decode(""));
            return;
        }
        if (account.length() < 8) {
            showToast(StringDecoder.decode(""));
            return;
        }
        if (password.length() > 12) {
            showToast(StringDecoder.decode(""));
            return;
        }
        if (password.length() < 8) {
            showToast(StringDecoder.decode(""));
            return;
        }
        if (!agreeCheckBox.isChecked()) {
            PrivacyConfirmDialog.show(this, new PrivacyConfirmDialog.Callback() {
                @Override
                public void onConfirm() {
                    ((WechatLogin) getPresenterForAccount(LoginActivityV2.this)).queryVipInfo(account, password);
                }

                @Override
                public void onCancel(PrivacyConfirmDialog dialog) {
                }
            });
            return;
        }
        getPresenter().queryVipInfo(account, password);
    }

    public final boolean isAccountLoginOpen() {
        return AppContext.getInstance().getConfig().isOpenAccountLogin();
    }

    public final boolean isAccountLoginRightEnter() {
        return AppContext.getInstance().getConfig().isOpenAccountLoginRightEnter();
    }

    /**
     * Either agreement box is enough consent here. The dialog appears only when both the main box
     * and the third-party box are unchecked.
     */
    public final void onThirdLogin() {
        if (!agreeCheckBox.isChecked() && !thirdAgreeCheckBox.isChecked()) {
            PrivacyConfirmDialog.show(this, new PrivacyConfirmDialog.Callback() {
                @Override
                public void onConfirm() {
                    ((WechatLogin) getPresenterForRegister(LoginActivityV2.this)).startWxLogin();
                }

                @Override
                public void onCancel(PrivacyConfirmDialog dialog) {
                }
            });
            return;
        }
        getPresenter().startWxLogin();
    }

    /**
     * Sends each click to its action by view id. The two privacy links in each of the two layouts
     * report different codes to the configured event listener (2 for one link, 1 for the other)
     * rather than opening anything here.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login_back_iv) {
            finish();
        } else if (id == R.id.login_privacy_policy_02 || id == R.id.login_privacy_policy_third_02) {
            AppContext.getInstance().getConfig().getEventListener().onEvent(2);
        } else if (id == R.id.tv_privacy_policy_04 || id == R.id.tv_privacy_policy_third_04) {
            AppContext.getInstance().getConfig().getEventListener().onEvent(1);
        } else if (id == R.id.login_btn_login) {
            submitLogin();
        } else if (id == R.id.login_btn_register) {
            submitRegister();
        } else if (id == R.id.login_btn_guest) {
            guestLogin();
        } else if (id == R.id.login_page_way_register_account) {
            switchToRegister();
        } else if (id == R.id.login_page_way_login_account) {
            switchToAccountLogin();
        } else if (id == R.id.pay_layout_login_page_third_login) {
            onThirdLogin();
        } else if (id == R.id.login_page_way_login_third) {
            showThirdLoginMode();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dialog field is set only by onVipError, so a retry runs only when that dialog was
        // created and is still on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.retrySave();
        }
    }

    public final void guestLogin() {
        if (!agreeCheckBox.isChecked()) {
            PrivacyConfirmDialog.show(this, new PrivacyConfirmDialog.Callback() {
                @Override
                public void onConfirm() {
                    ((WechatLogin) getPresenterForGuest(LoginActivityV2.this)).loginWithDefaults();
                }

                @Override
                public void onCancel(PrivacyConfirmDialog dialog) {
                }
            });
            return;
        }
        getPresenter().loginWithDefaults();
    }

    /**
     * Enters register mode by hiding the login button and showing the "login by account" entry.
     * The register controls follow the register-open config flag. The fields are cleared and the
     * agreement box is unchecked, so consent has to be given again after switching.
     */
    public final void switchToRegister() {
        loginMode = 1;
        loginButton.setVisibility(View.GONE);
        loginAccountWayView.setVisibility(View.VISIBLE);
        if (isRegisterOpen()) {
            registerButton.setVisibility(View.VISIBLE);
            registerAccountWayView.setVisibility(View.VISIBLE);
        } else {
            registerButton.setVisibility(View.GONE);
            registerAccountWayView.setVisibility(View.GONE);
        }
        resetState();
        agreeCheckBox.setChecked(false);
    }

    public final boolean isRegisterOpen() {
        return AppContext.getInstance().getConfig().isOpenAccountRegister();
    }

    @Override
    public void initData() {
        super.initData();
        boolean isQuickLogin = AppContext.getInstance().getConfig().isQuickLogin();
        boolean isThirdLoginAvailable = isThirdLoginUsable();
        Logger.log(StringDecoder.decode("") + isThirdLoginAvailable);
        if (isThirdLoginAvailable) {
            thirdLoginPrivacyLayout.setVisibility(View.VISIBLE);
            thirdLoginLayout.setVisibility(View.VISIBLE);
            // With third-party login available, the guest button is hidden whatever the
            // quick-login setting is.
            guestButton.setVisibility(View.GONE);
        } else {
            thirdLoginLayout.setVisibility(View.GONE);
            thirdLoginPrivacyLayout.setVisibility(View.GONE);
        }
        if (!isQuickLogin) {
            guestButton.setVisibility(View.GONE);
            switchToAccountLogin();
        } else {
            // In quick-login mode a helper prompt is shown, and confirming it runs the same
            // default login as the guest button. The null check covers a presenter that is absent
            // when the prompt is confirmed.
            QuickLoginHelper.show(this, new QuickLoginHelper.QuickLoginCallback() {
                @Override
                public void onConfirm() {
                    if (getPresenterForQuickLogin(LoginActivityV2.this) != null) {
                        ((WechatLogin) getPresenterForThirdLogin(LoginActivityV2.this)).loginWithDefaults();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            switchToRegister();
        }
        if (isAccountLoginOpen()) {
            accountLoginLayout.setVisibility(View.VISIBLE);
        } else {
            accountLoginLayout.setVisibility(View.GONE);
        }
        if (isAccountLoginRightEnter()) {
            loginAccountWayView.setVisibility(View.VISIBLE);
        } else {
            loginAccountWayView.setVisibility(View.GONE);
        }
        if (isThirdLoginUsable()) {
            thirdLoginPrivacyLayout.setVisibility(View.VISIBLE);
            thirdLoginLayout.setVisibility(View.VISIBLE);
        }
        thirdLoginWayView.setVisibility(View.GONE);
        if (!isRegisterOpen()) {
            registerAccountWayView.setVisibility(View.GONE);
            registerButton.setVisibility(View.GONE);
        }
    }

    /**
     * Both the config flag and the current network state must hold. The network is checked on
     * every call, so initData can get different answers from its two calls.
     */
    public final boolean isThirdLoginUsable() {
        return AppContext.getInstance().getConfig().isUseThirdLogin() && DeviceInfo2.isNetworkAvailable(this);
    }

    /**
     * Binds every view field and attaches this activity as their click listener. initData, the
     * mode switches and onClick all use these fields, so they depend on this method having run
     * first.
     */
    @Override
    public void prepareWindow() {
        super.prepareWindow();
        accountLoginLayout = findViewById(R.id.pay_layout_login_page_account_login);
        accountEdit = findViewById(R.id.login_et_account);
        passwordEdit = findViewById(R.id.login_et_pwd);
        agreeCheckBox = findViewById(R.id.login_cb_select);
        thirdAgreeCheckBox = findViewById(R.id.login_cb_third_select);
        TextView privacyPolicy = findViewById(R.id.login_privacy_policy_02);
        TextView privacyPolicyTv = findViewById(R.id.tv_privacy_policy_04);
        TextView thirdPrivacyPolicy = findViewById(R.id.login_privacy_policy_third_02);
        TextView thirdPrivacyPolicyTv = findViewById(R.id.tv_privacy_policy_third_04);
        loginButton = findViewById(R.id.login_btn_login);
        guestButton = findViewById(R.id.login_btn_guest);
        loginAccountWayView = findViewById(R.id.login_page_way_login_account);
        registerAccountWayView = findViewById(R.id.login_page_way_register_account);
        registerButton = findViewById(R.id.login_btn_register);
        View backView = findViewById(R.id.login_back_iv);
        registerButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        privacyPolicyTv.setOnClickListener(this);
        thirdPrivacyPolicyTv.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
        thirdPrivacyPolicy.setOnClickListener(this);
        backView.setOnClickListener(this);
        guestButton.setOnClickListener(this);
        loginAccountWayView.setOnClickListener(this);
        registerAccountWayView.setOnClickListener(this);
        thirdLoginLayout = findViewById(R.id.pay_layout_login_page_third_login);
        thirdLoginPrivacyLayout = findViewById(R.id.pay_layout_login_page_third_login_privacy);
        thirdLoginWayView = findViewById(R.id.login_page_way_login_third);
        thirdLoginLayout.setOnClickListener(this);
        thirdLoginWayView.setOnClickListener(this);
    }

    /**
     * Enters account-login mode. The register button is always hidden here, and only the register
     * entry follows the config flag. The form is shown, the third-party block is hidden, and its
     * entry is shown only when third-party login is usable.
     */
    public final void switchToAccountLogin() {
        loginMode = 0;
        loginButton.setVisibility(View.VISIBLE);
        loginAccountWayView.setVisibility(View.GONE);
        if (isRegisterOpen()) {
            registerButton.setVisibility(View.GONE);
            registerAccountWayView.setVisibility(View.VISIBLE);
        } else {
            registerButton.setVisibility(View.GONE);
            registerAccountWayView.setVisibility(View.GONE);
        }
        resetThirdState();
        agreeCheckBox.setChecked(false);
        accountLoginLayout.setVisibility(View.VISIBLE);
        thirdLoginPrivacyLayout.setVisibility(View.GONE);
        thirdLoginLayout.setVisibility(View.GONE);
        if (isThirdLoginUsable()) {
            thirdLoginWayView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVipExpired(UserInfo.VipInfo vipInfo) {
        showToast(StringDecoder.decode(""));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_layout_login_page;
    }

    @Override
    public WechatLogin createPresenter() {
        return new WechatLogin(this);
    }

    /**
     * Posts to the UI thread, so presenter callbacks can call it from any thread.
     */
    public final void showToast(final String message) {
        runOnUiThread(() -> ToastUtil.showLong(message));
    }

    @Override
    public void onVipRenewed(UserInfo.VipInfo vipInfo) {
        if (vipInfo != null) {
            showToast(StringDecoder.decode(""));
        }
    }

    @Override
    public void onVipUpdated(UserInfo.VipInfo userInfo) {
        // Shows a toast only when no info came back, and the screen stays open.
        if (userInfo == null) {
            showToast(StringDecoder.decode(""));
        }
    }

    @Override
    public void onVipError(String errorMessage, String tips, boolean allowContinue) {
        // If the error does not allow continuing, the screen shows a toast and closes. Otherwise a
        // dialog shows the message and tips, and dismissing it closes the screen. Keeping the
        // dialog in a field lets onRequestPermissionsResult ask it to retry saving.
        if (!allowContinue) {
            showToast(StringDecoder.decode(""));
            finish();
            return;
        }
        runOnUiThread(() -> {
            dialog = RegisterSuccessDialog.show(this, errorMessage, tips);
            dialog.setOnDismissListener(dialogInterface -> finish());
            Logger.log(StringDecoder.decode(""));
        });
        showToast(StringDecoder.decode(""));
    }

    /**
     * Clears only the two text fields. Visibility and the agreement box are left to the callers.
     */
    public final void resetState() {
        accountEdit.setText("");
        passwordEdit.setText("");
    }

    /**
     * Clears the same two fields as resetState.
     */
    public final void resetThirdState() {
        accountEdit.setText("");
        passwordEdit.setText("");
    }
}
