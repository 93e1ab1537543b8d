/*
 * A plain AlertDialog whose agree and cancel buttons call the matching callback method; the cancel
 * call carries the dialog itself.
 */
package app.animation.shape;

import android.app.Activity;
import android.app.AlertDialog;

import com.sdk.payment.R;

/** Asks the user to accept the user agreement and privacy policy before logging in or registering. */
public class PrivacyConfirmDialog extends AlertDialog {

    public interface Callback {
        void onConfirm();

        void onCancel(PrivacyConfirmDialog dialog);
    }

    public PrivacyConfirmDialog(Activity activity, Callback callback) {
        super(activity);
        setMessage(activity.getString(R.string.pay_privacy_confirm));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.pay_agree), (dialog, which) -> callback.onConfirm());
        // Both buttons also dismiss the dialog. Closing it with back or an outside touch calls
        // neither callback method.
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.pay_cancel), (dialog, which) -> callback.onCancel(this));
    }

    public static PrivacyConfirmDialog show(Activity activity, Callback callback) {
        PrivacyConfirmDialog dialog = new PrivacyConfirmDialog(activity, callback);
        dialog.show();
        // Returned already shown, so the caller can dismiss it later.
        return dialog;
    }
}
