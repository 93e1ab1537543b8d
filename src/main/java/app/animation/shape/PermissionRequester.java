/*
 * Drives a permission request through hooks that all have default bodies. requestPermissions hands
 * the activity, the list, this requester and the callback to PermissionHelper. onDenied and
 * onGranted pass the results on to the callback when one is given. The static request helpers
 * build an anonymous requester that keeps every default, so they do not use the reason text they
 * receive.
 */
package app.animation.shape;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface PermissionRequester {
    default void requestPermissions(@NonNull Activity activity, @NonNull List<String> permissions,
                                    @Nullable PermissionCallback callback) {

        PermissionHelper.request(activity, permissions, this, callback);

    }

    /**
     * Empty by default, so no rationale is shown unless an implementation overrides this.
     */
    default void onShowRationale(@NonNull Activity activity,@NonNull List<String> deniedList, boolean isRequestAgain,
                                 @Nullable PermissionCallback callback) {

    }

    /**
     * The default passes only deniedList and the isRequestAgain flag to the callback;
     * deniedForeverList is not passed on. A null callback ends the call.
     */
    default void onDenied(@NonNull Activity activity, @NonNull List<String> deniedList,
                          @NonNull List<String> deniedForeverList,
                          boolean isRequestAgain,
                          @Nullable PermissionCallback callback) {

        if (callback == null) {
            return;
        }

        callback.onDenied(deniedList, isRequestAgain);
    }

    /**
     * The default passes only grantedList, not the full requested list.
     */
    default void onGranted(@NonNull Activity activity, @NonNull List<String> permissions,
                           @NonNull List<String> grantedList,
                           boolean isRequestAgain,
                           @Nullable PermissionCallback callback) {

        if (callback == null) {
            return;
        }

        callback.onGranted(grantedList, isRequestAgain);
    }

    /** Asks for the permissions (the reason text is for the caller's own prompt). */
    static void request(@NonNull Activity activity, String reason, String[] permissions, @Nullable PermissionCallback callback) {
        // Arrays.asList wraps the array as a fixed-size list without copying it.
        new PermissionRequester() { }.requestPermissions(activity, java.util.Arrays.asList(permissions), callback);
    }

    /** Asks for one permission. */
    static void request(Activity activity, String reason, String permission, @Nullable PermissionCallback callback) {
        // Wraps the single permission in a one-element array and uses the array overload.
        request(activity, reason, new String[]{permission}, callback);
    }
}
