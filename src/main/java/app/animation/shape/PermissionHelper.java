/*
 * Splits the requested permissions into granted and not yet granted, and asks the system only for
 * the second group. Either way the outcome goes to a PermissionRequester, which also receives the
 * original callback. The dialog variant stays open until its check succeeds.
 */
package app.animation.shape;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sdk.payment.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: request(activity, permissions, requester, callback) reports what is granted already and
 * asks for the rest (the answer comes to the activity's onRequestPermissionsResult); request(activity, callback)
 * explains why storage access is wanted before asking.
 */
public class PermissionHelper {
    /**
     * The system hands this code back with the answer to the prompt.
     */
    public static final int REQUEST_CODE = 1024;

    public interface Callback {
        void onDismiss();

        /** Checks (and asks for) the permission; true when the work could be done now. */
        boolean onCheck();
    }

    public static void request(Activity activity, List<String> permissions, PermissionRequester requester,
                               PermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // When everything is granted, the full request list and the granted list hold the same
            // permissions and no system prompt appears.
            requester.onGranted(activity, permissions, granted, false, callback);
            return;
        }
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        List<String> deniedForever = new ArrayList<>();
        for (String permission : denied) {
            // A permission for which no rationale should be shown goes into deniedForever. The
            // check runs right after the prompt is sent, before the user has answered it.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                deniedForever.add(permission);
            }
        }
        requester.onDenied(activity, denied, deniedForever, true, callback);
    }

    public static AlertDialog request(Activity activity, Callback callback) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.pay_storage_permission_reason)
                .setNegativeButton(R.string.pay_cancel, (d, which) -> callback.onDismiss())
                .setPositiveButton(R.string.pay_ok, null)
                .show();
        // getButton returns the button only once the dialog is shown, so this step has to follow
        // show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (callback.onCheck()) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
