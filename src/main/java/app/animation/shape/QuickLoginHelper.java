/*
 * Shows a two-button dialog whose guest-login and cancel buttons call the callback and close the
 * dialog.
 */
package app.animation.shape;

import android.app.Activity;
import android.app.AlertDialog;

import com.sdk.payment.R;

/** Offers a one-tap guest login when the login page opens. */
public class QuickLoginHelper {

    public interface QuickLoginCallback {
        void onConfirm();

        void onCancel();
    }

    public static AlertDialog show(Activity activity, QuickLoginCallback callback) {
        // The shown dialog is returned so the caller can dismiss it itself.
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.pay_quick_login)
                .setPositiveButton(R.string.pay_guest_login, (dialog, which) -> callback.onConfirm())
                .setNegativeButton(R.string.pay_cancel, (dialog, which) -> callback.onCancel())
                .show();
    }
}
