/*
 * Drives a login screen offering account login, account registration, guest login and a
 * third-party login path. It picks which panel to show from the SDK configuration, network state
 * and register settings. prepareWindow binds the views and routes their clicks to onClick, which
 * dispatches to the action methods, while initData picks the starting panel and mode. Each action
 * that reaches the WechatLogin presenter first needs the matching agreement checkbox ticked;
 * otherwise a PrivacyConfirmDialog forwards the same call only on confirm. Results come back
 * through the VipListener callbacks, which show toasts, may open a RegisterSuccessDialog and close
 * the activity.
 */
package com.sdk.globals.payment.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sdk.globals.payment.bean.UserInfo;
import com.sdk.payment.R;

import app.animation.shape.PrivacyConfirmDialog;
import app.animation.shape.DeviceInfo2;
import app.animation.shape.Logger;
import app.animation.shape.RegisterSuccessDialog;
import app.animation.shape.BaseActivity2;
import app.animation.shape.QuickLoginHelper;
import app.animation.shape.ToastUtil;
import app.animation.shape.StringDecoder;
import app.animation.shape.VipListener;
import app.animation.shape.WechatLogin;
import app.animation.shape.AppContext;

public class LoginActivity extends BaseActivity2<WechatLogin> implements
        View.OnClickListener, VipListener {

    public View accountLoginLayout;
    public View thirdLoginLayout;
    public EditText accountEdit;
    public EditText passwordEdit;
    public TextView loginButton;
    public TextView registerButton;
    public TextView guestButton;
    public TextView registerAccountSwitch;
    public TextView loginAccountSwitch;
    // 1 = register mode, 0 = login mode
    public int pageMode = 1;
    public CheckBox agreeCheckBox;
    public CheckBox thirdAgreeCheckBox;
    /**
     * Kept so onRequestPermissionsResult can ask an open dialog to retry its save; it is assigned
     * only on the register path of onVipError.
     */
    public RegisterSuccessDialog dialog;

    /**
     * When third login is available (config flag plus network), only the third panel shows and the
     * register switch is hidden; the login switch shows only if registration is enabled. Otherwise
     * the account panel shows. With quick login configured, the QuickLoginHelper prompt appears
     * and the page starts in register mode. Without it, the guest button is hidden and the page
     * starts in login mode.
     */
    @Override
    public void initData() {
        super.initData();
        boolean showQl = AppContext.getInstance().getConfig().isQuickLogin();
        boolean useThirdLogin = isThirdLoginAvailable();
        if (useThirdLogin) {

            accountLoginLayout.setVisibility(View.GONE);
            thirdLoginLayout.setVisibility(View.VISIBLE);
            if (isRegisterAvailable()) {
                loginAccountSwitch.setVisibility(View.VISIBLE);
            } else {
                loginAccountSwitch.setVisibility(View.GONE);
            }
            registerAccountSwitch.setVisibility(View.GONE);

        } else {

            accountLoginLayout.setVisibility(View.VISIBLE);
            thirdLoginLayout.setVisibility(View.GONE);
            if (showQl) {
                QuickLoginHelper.show(this, new QuickLoginHelper.QuickLoginCallback() {
                    @Override
                    public void onConfirm() {

                        // The prompt's confirm is guarded against a missing presenter before
                        // logging in with defaults; cancel needs no action.
                        if (getPresenter() == null) {
                            return;
                        }
                        getPresenter().loginWithDefaults();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                showRegisterMode();

            } else {
                guestButton.setVisibility(View.GONE);
                showLoginMode();
            }

        }

    }

    /**
     * Binds views and makes this activity their click listener; initData, onClick and the mode
     * methods dereference these fields, which stay null until this runs.
     */
    @Override
    public void prepareWindow() {
        super.prepareWindow();
        accountLoginLayout = findViewById(R.id.pay_layout_login_page_account_login);
        accountEdit = findViewById(R.id.login_et_account);
        passwordEdit = findViewById(R.id.login_et_pwd);
        agreeCheckBox = findViewById(R.id.login_cb_select);
        thirdAgreeCheckBox = findViewById(R.id.login_cb_third_select);
        TextView tvCb = findViewById(R.id.login_privacy_policy_02);
        TextView tvPrivacyPolicy = findViewById(R.id.tv_privacy_policy_04);
        TextView tvThirdCb = findViewById(R.id.login_privacy_policy_third_02);
        TextView tvThirdPrivacyPolicy = findViewById(R.id.tv_privacy_policy_third_04);
        loginButton = findViewById(R.id.login_btn_login);
        guestButton = findViewById(R.id.login_btn_guest);
        loginAccountSwitch = findViewById(R.id.login_page_way_login_account);
        registerAccountSwitch = findViewById(R.id.login_page_way_register_account);
        registerButton = findViewById(R.id.login_btn_register);
        View backButton = findViewById(R.id.login_back_iv);

        registerButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        tvThirdPrivacyPolicy.setOnClickListener(this);
        tvCb.setOnClickListener(this);
        tvThirdCb.setOnClickListener(this);
        backButton.setOnClickListener(this);
        guestButton.setOnClickListener(this);
        loginAccountSwitch.setOnClickListener(this);
        registerAccountSwitch.setOnClickListener(this);

        // The third panel itself is clickable, so a tap anywhere on it reaches thirdLogin through
        // onClick.
        thirdLoginLayout = findViewById(R.id.pay_layout_login_page_third_login);
        thirdLoginLayout.setOnClickListener(this);
    }

    /**
     * Uses the account panel's checkbox. When it is unticked, the privacy dialog must be confirmed
     * before logging in with presenter defaults, and cancelling does nothing.
     */
    public final void guestLogin() {

        if (!agreeCheckBox.isChecked()) {
            PrivacyConfirmDialog.show(this, new PrivacyConfirmDialog.Callback() {
                @Override
                public void onConfirm() {
                    getPresenter().loginWithDefaults();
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
     * Same gate as guestLogin but on the third panel's checkbox, leading to startWxLogin either
     * directly or after the dialog is confirmed.
     */
    public final void thirdLogin() {
        if (thirdAgreeCheckBox.isChecked()) {
            getPresenter().startWxLogin();
            return;
        }

        PrivacyConfirmDialog.show(this, new PrivacyConfirmDialog.Callback() {
            @Override
            public void onConfirm() {
                getPresenter().startWxLogin();
            }

            @Override
            public void onCancel(PrivacyConfirmDialog dialog) {
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Dispatches on view id and ignores any id not listed. The account and third panels'
        // privacy texts share handlers, so both report the same event codes to the configured
        // listener.
        int id = v.getId();

        if (id == R.id.login_back_iv) {
            finish();
        } else if (id == R.id.login_privacy_policy_02 || id == R.id.login_privacy_policy_third_02) {

            AppContext.getInstance().getConfig().getEventListener().onEvent(2);

        } else if (id == R.id.tv_privacy_policy_04 || id == R.id.tv_privacy_policy_third_04) {
            AppContext.getInstance().getConfig().getEventListener().onEvent(1);

        } else if (id == R.id.login_btn_login) {
            login();

        } else if (id == R.id.login_btn_register) {
            register();

        } else if (id == R.id.login_btn_guest) {

            guestLogin();

        } else if (id == R.id.login_page_way_register_account) {

            showRegisterMode();

        } else if (id == R.id.login_page_way_login_account) {
            showLoginMode();
        } else if (id == R.id.pay_layout_login_page_third_login) {
            thirdLogin();
        }
    }

    /**
     * Shows the register button and the switch to login, empties both fields and unticks
     * agreement, so consent is asked again after every mode switch.
     */
    public final void showRegisterMode() {
        pageMode = 1;
        loginButton.setVisibility(View.GONE);
        loginAccountSwitch.setVisibility(View.VISIBLE);
        registerButton.setVisibility(View.VISIBLE);
        registerAccountSwitch.setVisibility(View.GONE);
        clearFields();
        agreeCheckBox.setChecked(false);
    }

    /**
     * Mirror of showRegisterMode for login, with an extra panel adjustment below.
     */
    public final void showLoginMode() {
        pageMode = 0;
        loginButton.setVisibility(View.VISIBLE);
        loginAccountSwitch.setVisibility(View.GONE);
        registerButton.setVisibility(View.GONE);
        registerAccountSwitch.setVisibility(View.VISIBLE);
        clearInputs();
        agreeCheckBox.setChecked(false);
        // When both third login and registration are available, this mode is reached from the
        // third panel's login switch, so it swaps to the account panel and hides the register
        // switch and guest button there.
        if (isThirdLoginAvailable() && isRegisterAvailable()) {
            accountLoginLayout.setVisibility(View.VISIBLE);
            thirdLoginLayout.setVisibility(View.GONE);
            registerAccountSwitch.setVisibility(View.GONE);
            guestButton.setVisibility(View.GONE);
        }
    }

    /**
     * Needs both the config flag and a live network; offline, initData falls back to the account
     * panel even when third login is configured.
     */
    public final boolean isThirdLoginAvailable() {
        return AppContext.getInstance().getConfig().isUseThirdLogin()
                && DeviceInfo2.isNetworkAvailable(this);
    }

    public final boolean isRegisterAvailable() {
        return AppContext.getInstance().getRegisterConfig().isRegisterEnabled();
    }

    /**
     * Used on register paths; clearInputs does the same for login paths.
     */
    public final void clearFields() {
        accountEdit.setText("");
        passwordEdit.setText("");
    }

    public final void clearInputs() {
        accountEdit.setText("");
        passwordEdit.setText("");
    }

    /**
     * Only a null entry produces a toast; non-null updates pass silently.
     */
    @Override
    public void onVipUpdated(UserInfo.VipInfo entry) {
        if (entry == null) {
            showToast(StringDecoder.decode(""));
        }
    }

    /**
     * Non-register events toast and close at once. Register events show a RegisterSuccessDialog on
     * the UI thread, keep it in dialog, and close the activity only when it is dismissed; the
     * toast after that block is shown only on this path.
     */
    @Override
    public void onVipError(String msg, String extra, boolean isRegisterEvent) {

        if (!isRegisterEvent) {
            showToast(StringDecoder.decode(""));
            finish();
            return;
        }

        runOnUiThread(() -> {
            dialog = RegisterSuccessDialog.show(LoginActivity.this, msg, extra);
            dialog.setOnDismissListener(dialog -> finish());
            Logger.log(StringDecoder.decode(""));
        });

        showToast(StringDecoder.decode(""));
    }

    /**
     * Any expiry toasts and closes the activity, whatever the entry holds.
     */
    @Override
    public void onVipExpired(UserInfo.VipInfo entry) {
        showToast(StringDecoder.decode(""));
        finish();
    }

    /**
     * Opposite of onVipUpdated: a null entry is ignored and any other triggers a toast.
     */
    @Override
    public void onVipRenewed(UserInfo.VipInfo entry) {
        if (entry == null) {
            return;
        }
        showToast(StringDecoder.decode(""));
    }

    /**
     * In register mode, trims both inputs and checks, in order, empty account, empty password,
     * then the lengths against 12 and 8, stopping at the first failure with its own toast.
     * Accepted lengths run from 8 to 12 inclusive: an 8-character password passes, a 13-character
     * one fails the upper check. The confirmed call passes true as verifyAndBind's third argument.
     */
    public final void register() {

        // First tap while in login mode only switches to register mode
        if (pageMode == 0) {
            pageMode = 1;
            clearFields();
            return;
        }

        final String accountName = accountEdit.getText().toString().trim();
        final String password = passwordEdit.getText().toString().trim();

        if (TextUtils.isEmpty(accountName)) {
            showToast(StringDecoder.decode(""));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showToast(StringDecoder.decode(""));
            return;
        }

        if (accountName.length() > 12) {
            showToast(StringDecoder.decode(""));
            return;
        }

        if (password.length() > 12) {
            showToast(StringDecoder.decode(""));
            return;
        }

        if (accountName.length() < 8) {
            showToast(StringDecoder.decode(""));
            return;
        }

        if (password.length() < 8) {
            showToast(StringDecoder.decode(""));
            return;
        }

        // The inputs are captured in final locals, so the dialog's confirm sends the values
        // checked here rather than whatever the fields hold later.
        if (!agreeCheckBox.isChecked()) {

            PrivacyConfirmDialog.show(this, new PrivacyConfirmDialog.Callback() {
                @Override
                public void onConfirm() {
                    getPresenter().verifyAndBind(accountName, password, true);
                }

                @Override
                public void onCancel(PrivacyConfirmDialog dialog) {
                }
            });
            return;
        }
        getPresenter().verifyAndBind(accountName, password, true);
    }

    /**
     * Runs the same bounds as register but checks the account's upper and lower bounds before the
     * password's. It then queries VIP info with the trimmed credentials.
     */
    public final void login() {

        // First tap while in register mode only switches to login mode
        if (pageMode == 1) {
            pageMode = 0;
            clearInputs();
            return;
        }

        final String accountName = accountEdit.getText().toString().trim();
        final String password = passwordEdit.getText().toString().trim();

        if (TextUtils.isEmpty(accountName)) {
            showToast(StringDecoder.decode(""));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showToast(StringDecoder.decode(""));
            return;
        }

        if (accountName.length() > 12) {
            showToast(StringDecoder.decode(""));
            return;
        }

        if (accountName.length() < 8) {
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

        // Same agreement gate as register; cancelling leaves the entered values in place.
        if (!agreeCheckBox.isChecked()) {

            PrivacyConfirmDialog.show(this, new PrivacyConfirmDialog.Callback() {
                @Override
                public void onConfirm() {
                    getPresenter().queryVipInfo(accountName, password);
                }

                @Override
                public void onCancel(PrivacyConfirmDialog dialog) {
                }
            });
            return;
        }
        getPresenter().queryVipInfo(accountName, password);
    }

    /**
     * Hands this activity, which implements VipListener, to the presenter.
     */
    @Override
    public WechatLogin createPresenter() {
        return new WechatLogin(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_layout_login_page;
    }

    /**
     * Posting through runOnUiThread lets callbacks arriving off the main thread call this
     * directly.
     */
    public final void showToast(String msg) {
        runOnUiThread(() -> ToastUtil.show(msg));
    }

    /**
     * After a permission request returns, a still-showing RegisterSuccessDialog is asked to retry
     * its save.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (dialog != null && dialog.isShowing()) {
            dialog.retrySave();
        }
    }

    /**
     * Opens LoginActivityV2 whenever the third-login flag is set, skipping the network check that
     * isThirdLoginAvailable adds. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the
     * application context, start it.
     */
    public static void start(Context context) {

        Intent intent;
        if (AppContext.getInstance().getConfig().isUseThirdLogin()) {
            intent = new Intent(context, LoginActivityV2.class);
        } else {
            intent = new Intent(context, LoginActivity.class);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
