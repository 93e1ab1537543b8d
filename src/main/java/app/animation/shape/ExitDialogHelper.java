/*
 * Bridges the pay page's ExitCallback to ExitDialog's ExitListener and reports whether the dialog
 * appeared.
 */
package app.animation.shape;

import android.app.Activity;

import com.sdk.globals.payment.bean.ServerConfigInfo;

/** The pay page's retention dialog: shown when a non-VIP leaves; true if it could be shown. */
public class ExitDialogHelper {

    public interface ExitCallback {
        void onExit();

        void onCancel();
    }

    public interface ExitListener {
        void onExit();

        void onPay();
    }

    public static boolean show(Activity activity, ExitCallback callback, ServerConfigInfo config) {
        // False when ExitDialog.show returned null, that is, when there is no common config or the
        // activity is finishing.
        return ExitDialog.show(activity, config, new ExitListener() {
            @Override
            public void onExit() {
                callback.onExit();
            }

            @Override
            public void onPay() {
                // Choosing to pay means the user stays, so the attempt to leave is reported as
                // cancelled.
                callback.onCancel();
            }
        }) != null;
    }
}
