package app.animation.shape;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sdk.payment.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: request(activity, permissions, requester, callback) reports what is granted already and
 * asks for the rest (the answer comes to a headless fragment, which reports it); request(activity, callback)
 * explains why storage access is wanted before asking.
 */
public class PermissionHelper {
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
        sortByGrant(activity, permissions, granted, denied);
        if (denied.isEmpty()) {
            requester.onGranted(activity, permissions, granted, false, callback);
            return;
        }
        // The answer comes to a headless fragment, which reports it once the user has answered
        Asker asker = new Asker();
        asker.onAnswer = () -> {
            List<String> grantedNow = new ArrayList<>();
            List<String> stillDenied = new ArrayList<>();
            sortByGrant(activity, permissions, grantedNow, stillDenied);
            if (stillDenied.isEmpty()) {
                requester.onGranted(activity, permissions, grantedNow, false, callback);
                return;
            }
            List<String> deniedForever = new ArrayList<>();
            for (String permission : stillDenied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    deniedForever.add(permission);
                }
            }
            requester.onDenied(activity, stillDenied, deniedForever, true, callback);
        };
        activity.getFragmentManager().beginTransaction().add(asker, null).commit();
        activity.getFragmentManager().executePendingTransactions();
        asker.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
    }

    private static void sortByGrant(Activity activity, List<String> permissions, List<String> granted,
                                    List<String> denied) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
    }

    /** Asks for permissions and runs onAnswer when the answer comes, then goes. */
    public static class Asker extends Fragment {
        Runnable onAnswer;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (onAnswer != null) {
                onAnswer.run();
            }
        }
    }

    public static AlertDialog request(Activity activity, Callback callback) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.pay_storage_permission_reason)
                .setNegativeButton(R.string.pay_cancel, (d, which) -> callback.onDismiss())
                .setPositiveButton(R.string.pay_ok, null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (callback.onCheck()) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
