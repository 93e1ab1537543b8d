/*
 * Special-cases READ_MEDIA_VISUAL_USER_SELECTED, the partial photo/video permission, and hands
 * every other permission to BasePermissionDelegate. While VersionUtils.isAndroid14() is false,
 * that permission counts as granted and never permanently denied. Once it is true, grant state
 * comes from PermissionUtils2.hasPermission. A check on READ_MEDIA_IMAGES or READ_MEDIA_VIDEO then
 * also resolves through this permission's grant state.
 */
package app.animation.shape;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

public class VisualUserSelectedPermission extends BasePermissionDelegate {

    /**
     * 部分照片/视频权限
     * {@link android.Manifest.permission#READ_MEDIA_VISUAL_USER_SELECTED}
     */
    @Override
    public boolean isPermanentlyDenied(@NonNull Activity activity, @NonNull String permission) {
        if (PermissionUtils.equalsPermission(permission, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
            if (!VersionUtils.isAndroid14()) {
                return false;
            }
            // Permanently denied means not held and the system will no longer show a rationale, so
            // it cannot simply be requested again.
            return !PermissionUtils2.hasPermission(activity, permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        return super.isPermanentlyDenied(activity, permission);
    }

    /**
     * 部分照片/视频权限
     * {@link android.Manifest.permission#READ_MEDIA_VISUAL_USER_SELECTED}
     */
    @Override
    public boolean isGranted(@NonNull Context context, @NonNull String permission) {
        if (PermissionUtils.equalsPermission(permission, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
            if (!VersionUtils.isAndroid14()) {
                return true;
            }
            return PermissionUtils2.hasPermission(context, permission);
        }
        return super.isGranted(context, permission);
    }

    /**
     * 部分照片/视频权限
     * {@link android.Manifest.permission#READ_MEDIA_VISUAL_USER_SELECTED}
     */
    @Override
    public boolean checkVisualSelectedPermission(@NonNull Context context, @NonNull String permission, boolean required) {
        // Partial media access satisfies a full images or video check, so the required flag is
        // ignored on this path.
        if (VersionUtils.isAndroid14() && PermissionUtils.containsPermission(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, permission)) {
            return isGranted(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        }
        return super.checkVisualSelectedPermission(context, permission, required);
    }
}
