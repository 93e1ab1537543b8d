/*
 * Declares a chainable builder for a dialog. Each setter returns the builder, and create produces
 * the result as a ReadyCallback.
 */
package app.animation.shape;

import android.content.DialogInterface;

/**
 * A builder for configuring and creating a dialog.
 */
public interface AlertDialogBuilder {
    AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener);

    /**
     * Returns the built result, typed as ReadyCallback rather than a dialog.
     */
    ReadyCallback create();

    AlertDialogBuilder setCancelable(boolean cancelable);

    AlertDialogBuilder setMessage(String message);

    AlertDialogBuilder setMessageResource(int messageResId);

    AlertDialogBuilder setPositiveButton(int textResId, DialogInterface.OnClickListener listener);

    AlertDialogBuilder setNegativeButton(int textResId, DialogInterface.OnClickListener listener);
}
