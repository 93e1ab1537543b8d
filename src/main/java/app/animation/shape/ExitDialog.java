/*
 * A retention AlertDialog. The constructor fills the title and text from the common config, and
 * wires the pay button to onPay and the leave button to onExit. The static show checks the config
 * and the activity first, then builds and shows the dialog.
 */
package app.animation.shape;

import android.app.Activity;
import android.app.AlertDialog;

import com.sdk.globals.payment.bean.ServerConfigInfo;
import com.sdk.globals.payment.bean.VipCommonConfig;
import com.sdk.payment.R;

/** "Leaving already?": the server config's retention title and text, with pay or leave. */
public class ExitDialog extends AlertDialog {

    public ExitDialog(Activity activity, VipCommonConfig config, ExitDialogHelper.ExitListener listener) {
        super(activity);
        setTitle(config.getReBackDialogTitle());
        setMessage(config.getReBackDialogDesc());
        // Not cancelable, so back or a tap outside does not close it; the user has to pick one of
        // the two buttons.
        setCancelable(false);
        setButton(BUTTON_POSITIVE, activity.getString(R.string.pay_open_vip), (dialog, which) -> listener.onPay());
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.pay_leave), (dialog, which) -> listener.onExit());
    }

    /** Null when the config has no retention text or the page is closing. */
    public static ExitDialog show(Activity activity, ServerConfigInfo config, ExitDialogHelper.ExitListener listener) {
        // The activity itself must not be null, since isFinishing is called on it.
        if (config == null || config.getCommonConfig() == null || activity.isFinishing()) {
            return null;
        }
        ExitDialog dialog = new ExitDialog(activity, config.getCommonConfig(), listener);
        dialog.show();
        return dialog;
    }
}
