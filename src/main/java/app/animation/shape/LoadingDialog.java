/*
 * App-wide single holder of one ProgressDialog. Every show first dismisses the current dialog, so
 * at most one is open. A missing or finishing activity shows nothing and leaves the field null.
 * The dialog is indeterminate and not cancelable unless asked.
 */
package app.animation.shape;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one loading dialog of the app: a spinner with an optional message over the given screen;
 * showing it again replaces the one shown.
 */
public class LoadingDialog {
    private static final LoadingDialog INSTANCE = new LoadingDialog();

    private ProgressDialog dialog;

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity) {
        show(activity, false, null);
    }

    public void show(Activity activity, String message) {
        show(activity, false, message);
    }

    public void show(Activity activity, boolean cancelable, String message) {
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = ProgressDialog.show(activity, null, message, true, cancelable);
    }

    /**
     * Can be called at any time. The field is cleared even when the dialog was already hidden.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
