/*
 * Shows a two-button tips dialog with a title and text; the left button means cancel and the right
 * one confirm.
 */
package app.animation.shape;

import android.app.Activity;

import com.mk.uu.voice.change.R;

/**
 * Explains why a permission is needed before asking for it: confirm or cancel.
 */
public class PermissionDialog {
    /**
     * Inside this class, this nested interface hides the package-level PermissionCallback of the
     * same name.
     */
    public interface PermissionCallback {
        void onConfirm();

        void onCancel();
    }

    public static void showDialog(Activity activity, String title, String content, PermissionCallback callback) {
        CommonTipsDialog.showWithButtons(activity, title, content, activity.getString(R.string.me_permission_cancel),
                activity.getString(R.string.me_permission_confirm), new CommonTipsDialog.ActionListener() {
                    @Override
                    public void onLeftClick() {
                        callback.onCancel();
                    }

                    @Override
                    public void onRightClick() {
                        callback.onConfirm();
                    }
                });
    }
}
