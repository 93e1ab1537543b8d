/*
 * Non-cancelable dialog that shows a newly registered account and password and can save a
 * screenshot of itself. The confirm button runs checkPermissionAndSave. If a permission is already
 * held, it captures the window's decor view, saves the bitmap, shows a toast and dismisses.
 * Otherwise it requests permissions and saves from the denial callback. The cancel button
 * dismisses at once in quick-login mode, or goes through PermissionHelper, whose check step reuses
 * the same save path. retrySave saves later only if the permission has been granted by then.
 */
package app.animation.shape;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sdk.payment.R;

import java.util.List;

public class RegisterSuccessDialog extends Dialog {

    /**
     * The activity passed to the constructor; it hosts the permission checks, the image save and
     * the helper dialog.
     */
    public Activity activity;
    public static String[] permissions = {
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    public RegisterSuccessDialog(@NonNull Activity context, String account, String pwd) {
        super(context);
        this.activity = context;
        setupView(context, account, pwd);
    }

    public final void saveScreenshot() {
        View v = getWindow().getDecorView();
        v.setDrawingCacheEnabled(true);
        // Enabling and building the drawing cache lets getDrawingCache return a bitmap of what the
        // dialog currently shows.
        v.buildDrawingCache();
        // get bitmap
        Bitmap bitmap = v.getDrawingCache();
        ImageSaver.save(activity, bitmap);
        ToastUtil.show(StringDecoder.decode(""));
    }

    /**
     * Returns true only when the permission was already held and the screenshot was saved. False
     * means a request was started and the outcome arrives through the callback.
     */
    public final boolean checkPermissionAndSave() {
        boolean havePermission = PackageManager.PERMISSION_GRANTED ==
                ContextCompat.checkSelfPermission(activity, StringDecoder.decode(""));
        // 判断权限
        if (!havePermission) {
            Logger.log(StringDecoder.decode(""));
            PermissionRequester.request(activity,
                    StringDecoder.decode(""),
                    permissions, new PermissionCallback() {
                        @Override
                        public void onDenied(@NonNull List<String> permissions,
                                             boolean always) {
                            // Denial still leads to a save attempt and closes the dialog.
                            saveScreenshot();
                            dismiss();
                        }
                    });
            return false;
        } else {
            saveScreenshot();
            dismiss();
            return true;
        }
    }

    public static RegisterSuccessDialog show(Activity activity, String account, String password) {
        RegisterSuccessDialog dialog = new RegisterSuccessDialog(activity, account, password);
        // Not cancelable, so back presses and outside taps do not close it. It closes only through
        // this class's own dismiss calls.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    @SuppressLint("")
    public final void setupView(Context context, String tipAccount, String tipPwd) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(""));
        View view = inflater.inflate(R.layout.pay_dialog_layout_register_success_tip, null);

        Window window = getWindow();
        // getWindow may return null, so the background is replaced only when a window exists.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor(StringDecoder.decode(""))));
        }
        ((TextView) view.findViewById(R.id.pay_dialog_tip_register_tip_account)).setText(StringDecoder.decode("") + tipAccount);
        ((TextView) view.findViewById(R.id.pay_dialog_tip_register_tip_pwd)).setText(StringDecoder.decode("") + tipPwd);

        // account is not saved locally: show the save button instead
        if (!AppContext.instance().config().isRegisterSaveAccount()) {
            // The button shown in place of the local-save view only dismisses; it takes no
            // screenshot.
            view.findViewById(R.id.pay_dialog_tip_register_save_local).setVisibility(View.GONE);
            View tvSure = view.findViewById(R.id.pay_dialog_tip_register_save);
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        view.findViewById(R.id.pay_dialog_tip_register_tip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Outside quick login, cancel goes through the permission helper instead of
                // closing directly.
                if (!AppContext.instance().config().isQuickLogin()) {
                    showPermissionDialog(activity);
                } else {
                    dismiss();
                }
            }
        });
        view.findViewById(R.id.pay_dialog_tip_register_tip_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The boolean result is ignored; later outcomes are handled by the callbacks.
                checkPermissionAndSave();
            }
        });
        setContentView(view);
        Logger.log(StringDecoder.decode(""));
    }

    /**
     * Unlike checkPermissionAndSave, this never requests permission. Without it, nothing happens
     * and the dialog stays open.
     */
    public void retrySave() {
        boolean havePermission = PackageManager.PERMISSION_GRANTED ==
                ContextCompat.checkSelfPermission(activity, StringDecoder.decode(""));
        if (havePermission) {
            saveScreenshot();
            dismiss();
        }
    }

    public final void showPermissionDialog(Activity activity) {
        // The helper's onCheck gets true only when the save has already happened; onDismiss closes
        // this dialog.
        PermissionHelper.request(activity, new PermissionHelper.Callback() {
            @Override
            public void onDismiss() {
                dismiss();
            }

            @Override
            public boolean onCheck() {
                return checkPermissionAndSave();
            }
        });
    }
}
