/*
 * Extends BasePermissionDelegate with special rules for MANAGE_EXTERNAL_STORAGE and passes every
 * other permission to the superclass. Whether it counts as granted depends on the API level. Its
 * settings screen is chosen from a chain of fallbacks.
 */
package app.animation.shape;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public class ManageStoragePermission extends BasePermissionDelegate {

  /**
   * Tries the per-app all-files screen for this package first, then the general all-files list,
   * then the app details page. Each fallback is used only when the intent before it has no
   * activity that can handle it.
   */
  @RequiresApi(Build.VERSION_CODES.R)
  public static Intent buildManageStorageIntent(@NonNull Context context) {
    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
    Uri packageUri = PermissionUtils.getPackageUri(context);
    intent.setData(packageUri);

    if (!PermissionUtils.isIntentResolvable(intent, context)) {
      intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
    }

    if (!PermissionUtils.isIntentResolvable(intent, context)) {
      intent = AppSettingsIntent.getAppDetailsIntent(context);
    }

    return intent;
  }

  @NonNull
  private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

  @Override
  public boolean isPermanentlyDenied(@NonNull Activity activity, @NonNull String permission) {

    // This permission is never reported as permanently denied.
    if (PermissionUtils.equalsPermission(permission, MANAGE_EXTERNAL_STORAGE)) {
      return false;
    }
    return super.isPermanentlyDenied(activity, permission);
  }

  @Override
  public boolean isGranted(@NonNull Context context, @NonNull String permission) {

    if (PermissionUtils.equalsPermission(permission, MANAGE_EXTERNAL_STORAGE)) {
      // Below M there are no runtime permissions, so the check passes at once.
      if (!VersionUtils.isAtLeastM()) {
        return true;
      }
      if (VersionUtils.isAtLeastR()) {
        return isAllFilesAccessGranted();
      }
      // On Q without legacy storage it is false. On M to P, or on Q with legacy storage, it needs
      // both READ and WRITE external storage; for example, an Android 10 device with legacy
      // storage falls through to that pair check.
      if (VersionUtils.isAtLeastQ() && !isLegacyStorage()) {
        return false;
      }

      return PermissionUtils2.hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE")
          && PermissionUtils2.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
    }
    return super.isGranted(context, permission);
  }

  @Override
  public Intent getSettingsIntent(@NonNull Context context, @NonNull String permission) {

    if (PermissionUtils.equalsPermission(permission, MANAGE_EXTERNAL_STORAGE)) {
      // Below R there is no all-files access screen, so the app details page is the only target.
      if (!VersionUtils.isAtLeastR()) {
        return AppSettingsIntent.getAppDetailsIntent(context);
      }
      return buildManageStorageIntent(context);
    }
    return super.getSettingsIntent(context, permission);
  }

  @RequiresApi(Build.VERSION_CODES.R)
  public static boolean isAllFilesAccessGranted() {
    return Environment.isExternalStorageManager();
  }

  @RequiresApi(Build.VERSION_CODES.Q)
  public static boolean isLegacyStorage() {
    return Environment.isExternalStorageLegacy();
  }
}
