package app.animation.shape;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** DownloadGlobal's default FileNameGenerator: asks the system whether the permission is granted. */
public class DefaultFileNameGenerator implements FileNameGenerator {
    @Override
    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
