/*
 * Builds an AlertDialog from an AlertParams bundle and shows it at once, then routes its button
 * presses and cancellation to the bundle's listener. The positive button maps to onDismiss, while
 * the negative button and any other cancellation both map to onCancel. The DialogDisplay side
 * shows only a short Toast with the title and passes dialog creation straight to the static
 * builder.
 */
package app.animation.shape;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 解耦项目的Dialog展示器
 */
public class AdDialogFactory implements DialogDisplay {

    /**
     * 构建Dialog的默认实现
     *
     * @param params 参数对象
     */
    public static Dialog buildDialog(final AlertParams params) {
        // A null bundle returns null before any Context is touched, so callers of buildDialog and
        // createDialog must handle a null Dialog.
        if (params == null) {
            return null;
        }

        // show() ends the builder chain, so the dialog is already visible when the cancel-on-touch
        // flag, the cancel listener and the icon are applied below.
        AlertDialog dialog = new AlertDialog.Builder(params.context).setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(params.positiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read at click time; when it is null the button only
                        // closes the dialog.
                        if (params.listener != null) {
                            params.listener.onDismiss(dialog);
                        }
                    }
                })
                .setNegativeButton(params.negativeButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (params.listener != null) {
                            params.listener.onCancel(dialog);
                        }
                    }
                }).show();
        dialog.setCanceledOnTouchOutside(params.cancelable);
        // Back-key or outside-touch cancellation reports onCancel just like the negative button,
        // so the listener cannot tell these two paths apart.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (params.listener != null) {
                    params.listener.onCancel(dialog);
                }
            }
        });
        if (null != params.icon) {
            dialog.setIcon(params.icon);
        }
        return dialog;
    }

    @Override
    public void show2(int type, @Nullable final Context mContext, final AdSettings request, String title, Drawable backgroundDrawable, int duration) {
        // Only the title is used. type, request, backgroundDrawable and duration are ignored, and
        // the Toast is always LENGTH_SHORT.
        Toast.makeText(mContext, title, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Dialog createDialog(@NonNull AlertParams params) {
        return buildDialog(params);
    }
}
