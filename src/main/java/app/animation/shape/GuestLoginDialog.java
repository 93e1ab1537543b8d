/*
 * Shows a tip after a guest login with the current account id and VIP password, read from the
 * AppContext user info when the dialog is built. create makes it non-cancelable before showing, so
 * back presses and outside touches do not close it. Cancel always notifies the listener and
 * dismisses, while confirm dismisses only when a listener exists and its onConfirm returns true,
 * which lets the listener keep the dialog open.
 */
package app.animation.shape;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sdk.globals.payment.bean.UserInfo;
import com.sdk.payment.R;

public class GuestLoginDialog extends Dialog {

    public final GuestLoginListener listener;

    public GuestLoginDialog(@NonNull Context context, GuestLoginListener listener) {
        super(context);
        this.listener = listener;
        initView(context);
    }

    public static GuestLoginDialog create(Context context, GuestLoginListener listener) {
        GuestLoginDialog dialog = new GuestLoginDialog(context, listener);
        // Set before show, so only the cancel button or a confirm accepted by the listener can
        // close the dialog.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public final void initView(Context context) {
        View mainView = ((LayoutInflater) context.getSystemService(StrDecodeExt.decode("")))
                .inflate(R.layout.pay_dialog_layout_guest_login_success_tip, null);
        Window window = getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor(StrDecodeExt.decode(""))));
        }
        // Expects a logged-in user whose VIP info is present; both are read once here, so later
        // changes do not update the shown text.
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        TextView accountTv = mainView.findViewById(R.id.pay_dialog_tip_register_tip_account);
        accountTv.setText(StrDecodeExt.decode("") + userInfo.getUserId());
        TextView pwdTv = mainView.findViewById(R.id.pay_dialog_tip_register_tip_pwd);
        pwdTv.setText(StrDecodeExt.decode("") + userInfo.getVipInfo().getVipPwd());
        mainView.findViewById(R.id.pay_dialog_tip_guest_login_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onCancel();
                        }
                        dismiss();
                    }
                });
        mainView.findViewById(R.id.pay_dialog_tip_guest_login_sure).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a null listener the confirm button does nothing, and cancel remains
                        // the only way out.
                        if ((null != listener && listener.onConfirm())) {
                            dismiss();
                        }
                    }
                });
        setContentView(mainView);
    }

    public interface GuestLoginListener {
        boolean onConfirm();

        void onCancel();
    }
}
